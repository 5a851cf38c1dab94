/*
 * Base for the runtime's parts. Each part keeps the runtime it was built with and can assert that
 * it is running on that runtime's worker thread.
 */
package app.measurement;

/**
 * A part of the measurement runtime; its work runs on the runtime's worker thread.
 */
public abstract class MeasurementComponent {
    public final MeasurementRuntime runtime;

    public MeasurementComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * Whether the component takes part; true unless a component says otherwise.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Throws unless called on the runtime's worker thread.
     */
    public final void checkThread() {
        // Compares thread identity, so a call from any other thread throws, even when the worker
        // thread is idle.
        if (Thread.currentThread() != runtime.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
