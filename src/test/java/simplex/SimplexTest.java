/*
 * Tests Simplex with Variable objects built by hand, each holding an id and one value in its
 * values array. They cover which row choosePivot picks, given an array of flags indexed by id,
 * that insert keeps rows sorted by id, and how combineRows substitutes a row's defining variable.
 * Rows share the Cache they are created with, so the combined row in the last test uses the same
 * one.
 */
package simplex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.core.Cache;

import org.junit.Test;

public class SimplexTest {
    private static Variable variable(int id, int index, float value) {
        Variable v = new Variable();
        v.id = id;
        // Each variable carries a single nonzero value, at the given index, in an otherwise zero
        // values array.
        v.values[index] = value;
        return v;
    }

    @Test
    public void choosesTheNegativeRowSmallestAtTheHighestValue() {
        Simplex simplex = new Simplex(new Cache());
        Variable positive = variable(1, 8, 1f);
        Variable negative = variable(2, 3, -1f);
        Variable smaller = variable(3, 5, -2f);
        simplex.insert(positive);
        simplex.insert(negative);
        simplex.insert(smaller);
        boolean[] violated = new boolean[4];
        // With nothing flagged, the row with -2 at index 5 is chosen over the one with -1 at index
        // 3; the positive row is never chosen.
        assertSame(smaller, simplex.choosePivot(violated));
        violated[3] = true;
        // Flagging index 3, the id of smaller, leaves negative as the only candidate.
        assertSame(negative, simplex.choosePivot(violated));
        violated[2] = true;
        // With both negative rows flagged, only a positive row is left, so there is no pivot.
        assertNull(simplex.choosePivot(violated));
    }

    @Test
    public void insertKeepsTheRowsInIdOrder() {
        Simplex simplex = new Simplex(new Cache());
        Variable high = variable(7, 0, 1f);
        Variable low = variable(3, 0, 1f);
        simplex.insert(high);
        simplex.insert(low);
        // Inserting id 7 before id 3 still puts id 3 first.
        assertSame(low, simplex.rows[0]);
        assertSame(high, simplex.rows[1]);
    }

    @Test
    public void combiningARowSubstitutesItsVariable() {
        Cache cache = new Cache();
        Simplex simplex = new Simplex(cache);
        Variable basic = variable(1, 0, 0.5f);
        Variable defined = variable(5, 0, 2f);
        Variable free = variable(6, 2, 7f);
        simplex.insert(basic);
        simplex.insert(defined);

        Simplex row = new Simplex(cache);
        // The row defines variable 5 as 3 - 0.25 times basic plus 0.5 times free, so substituting
        // it removes defined from the rows.
        row.variable = defined;
        row.constant = 3f;
        row.terms.put(basic, -0.25f);
        row.terms.put(free, 0.5f);
        simplex.combineRows(null, row, false);

        // basic: 0.5 + 2 * -0.25 = 0 everywhere, so it leaves; free takes 2 * 0.5 and comes in
        assertEquals(1, simplex.size);
        assertSame(free, simplex.rows[0]);
        assertFalse(basic.isInBasis);
        assertFalse(defined.isInBasis);
        assertTrue(free.isInBasis);
        // free's own 7 at index 2 does not survive; only 2 * 0.5 = 1 at index 0, taken from
        // defined's value, remains.
        assertArrayEquals(new float[] {1f, 0, 0, 0, 0, 0, 0, 0, 0}, free.values, 0f);
        // The asserted constant is -0.75 + 1.5 = 0.75.
        assertEquals(3f * -0.25f + 3f * 0.5f, simplex.constant, 1e-6f);
    }
}
