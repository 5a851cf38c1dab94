/*
 * Two-call contract: read the flag, or mark it. There is no call that clears it.
 */
package app.skate.data;

/**
 * Whether the start message was dismissed once; until then it shows on every start.
 */
public interface NotificationFlag {
    boolean isNotificationAdded();

    void markNotificationAdded();
}
