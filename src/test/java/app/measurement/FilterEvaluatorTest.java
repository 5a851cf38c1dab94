/*
 * Tests FilterEvaluator's number and string matching through small builders that fill only the
 * fields each filter type reads. Results have three values: true or false when the filter applies,
 * and null when the type is 1 or missing, a needed operand is absent or not a number, a list is
 * empty, or a regex does not compile. applyNegation keeps null as null and flips a known result
 * when asked.
 */
package app.measurement;

import static app.measurement.FilterEvaluator.applyNegation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import measurement.NumberFilter;
import measurement.StringFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterEvaluatorTest {
    /**
     * The comparand is passed as text, so a non-numeric one such as "ten" is parsed inside the
     * evaluator and yields null there.
     */
    private static Boolean num(String value, Integer type, String comparand, double tolerance) {
        return FilterEvaluator.evaluateNumber(new BigDecimal(value), new NumberFilter(type, comparand, null, null), tolerance);
    }

    private static Boolean between(String value, String min, String max) {
        // Type 5 reads min and max instead of the comparand; the cases below show the lower bound
        // is included.
        return FilterEvaluator.evaluateNumber(new BigDecimal(value), new NumberFilter(5, null, min, max), 0);
    }

    private static Boolean str(String value, int type, String expression, boolean caseSensitive) {
        return FilterEvaluator.evaluateString(value, new StringFilter(type, expression, caseSensitive, null), new MeasurementLogger());
    }

    private static Boolean inList(String value, boolean caseSensitive, String... list) {
        return FilterEvaluator.evaluateString(value, new StringFilter(7, null, caseSensitive, Arrays.asList(list)), new MeasurementLogger());
    }

    @Test
    public void numberFilters() {
        // Type 2 matches values below the comparand and type 3 values above it, both strictly: 10
        // against 10 is false for each.
        assertEquals(true, num("5", 2, "10", 0));
        assertEquals(false, num("10", 2, "10", 0));
        assertEquals(true, num("11", 3, "10", 0));
        assertEquals(false, num("10", 3, "10", 0));
        // Type 4 compares numeric value, so "1.00" matches "1.0" despite the different scale.
        assertEquals(true, num("1.00", 4, "1.0", 0));
        assertEquals(false, num("2", 4, "1", 0));
        // tolerance 0.5 around 10 matches strictly between 9 and 11
        assertEquals(true, num("10.9", 4, "10", 0.5));
        assertEquals(false, num("11", 4, "10", 0.5));
        assertEquals(false, num("9", 4, "10", 0.5));
        assertEquals(true, between("1", "1", "3"));
        assertEquals(false, between("4", "1", "3"));
        // A range with a missing bound cannot decide, so the result is null rather than false.
        assertNull(between("2", "1", null));
        assertNull(num("5", 2, "ten", 0));
        assertNull(num("5", 1, "10", 0));
        assertNull(num("5", null, "10", 0));
        assertNull(num("5", 2, null, 0));
    }

    @Test
    public void stringFilters() {
        // Type 2 treats the expression as a regex; with caseSensitive false, "[a-z]+" also accepts
        // "ABC".
        assertEquals(true, str("abc123", 2, "[a-z]+\\d+", true));
        assertEquals(true, str("ABC", 2, "[a-z]+", false));
        assertNull(str("abc", 2, "[", true));
        // The case flag alone turns the type 3 result for "sk" against "Skater" from true to
        // false.
        assertEquals(true, str("Skater", 3, "sk", false));
        assertEquals(false, str("Skater", 3, "sk", true));
        assertEquals(true, str("skater", 4, "TER", false));
        assertEquals(true, str("skater", 5, "ate", true));
        assertEquals(true, str("skater", 6, "skater", true));
        // Type 7 checks membership in the list and honours the case flag, so "b" finds "B" only
        // when case is ignored.
        assertEquals(true, inList("b", false, "a", "B"));
        assertEquals(false, inList("b", true, "a", "B"));
        assertNull(FilterEvaluator.evaluateString("b", new StringFilter(7, null, true, Collections.<String>emptyList()), new MeasurementLogger()));
        // A null value, filter type 1, and an exact-match filter without an expression all give
        // null.
        assertNull(str(null, 6, "x", true));
        assertNull(str("x", 1, "x", true));
        assertNull(FilterEvaluator.evaluateString("x", new StringFilter(6, null, true, null), new MeasurementLogger()));
    }

    @Test
    public void negation() {
        assertNull(applyNegation(null, true));
        assertEquals(false, applyNegation(true, true));
    }
}
