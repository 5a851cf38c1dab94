/*
 * Keeps a reference back to the helper that created it and holds no other state.
 */
package app.measurement;

/**
 * Connection callbacks that a MainHandlerHelper builds for itself.
 */
public final class ConnectionListener {
    public final MainHandlerHelper helper;

    public ConnectionListener(MainHandlerHelper helper) {
        this.helper = helper;
    }
}
