/*
 * Static text check; the class cannot be instantiated.
 */
package app.measurement;

/**
 * Helpers for the audience filters.
 */
public final class MeasurementUtils {
    private MeasurementUtils() {
    }

    /**
     * Whether the text is a plain decimal number: an optional sign, then digits with at most one
     * decimal point and at least one digit.
     */
    public static boolean isNumeric(String value) {
        // For example, "+3", "2." and ".5" match, while ".", "1e5" and an empty text do not. A
        // null value returns false before any matching.
        return value != null && value.matches("[+-]?(\\d+\\.?\\d*|\\d*\\.\\d+)");
    }
}
