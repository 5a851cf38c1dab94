/*
 * Each level is a Level object holding an android.util.Log priority. Every message is written
 * under the tag "Measurement".
 */
package app.measurement;

import android.util.Log;

/**
 * Writes the measurement runtime's messages to the Android log; warn logs at warning level.
 */
public final class MeasurementLogger {
    public final Level warn = new Level(Log.WARN);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void logValue(String message, Object value) {
            // The value is joined by string concatenation, so a null value prints as "null", for
            // example "count: null".
            log(message + ": " + value);
        }
    }
}
