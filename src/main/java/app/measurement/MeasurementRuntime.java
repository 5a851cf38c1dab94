/*
 * One runtime object is passed to each component; components check their thread against it and
 * write through its logger.
 */
package app.measurement;

/**
 * Holds what the measurement components share: the logger and the worker thread their work runs on.
 */
public final class MeasurementRuntime {
    public final Thread workerThread;
    public final MeasurementLogger logger = new MeasurementLogger();

    public MeasurementRuntime(Thread workerThread) {
        this.workerThread = workerThread;
    }

    /**
     * Throws when the component has not been created.
     */
    public static void checkInitialized(Object component) {
        // Only null fails; any non-null object passes with no further check.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
