/*
 * Keeps a reference back to the helper that created it and holds no other state.
 */
package app.measurement;

/**
 * Disconnection callbacks that a MainHandlerHelper builds for itself.
 */
public final class DisconnectListener {
    public final MainHandlerHelper helper;

    public DisconnectListener(MainHandlerHelper helper) {
        this.helper = helper;
    }
}
