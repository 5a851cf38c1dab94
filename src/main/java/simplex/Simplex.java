/*
 * Row of a linear solver that keeps its variables in an array sorted by id, each variable carrying
 * a vector of nine entries in values that are compared from index 8 down to 0. insert and remove
 * keep that order and each variable's isInBasis flag; choosePivot scans the array for a candidate,
 * and combineRows folds another row's vector, scaled by each term's coefficient, into these
 * variables and into the constant. One cursor is shared by choosePivot, combineRows and toString,
 * so these calls must not interleave.
 */
package simplex;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public final class Simplex extends Row {

    /**
     * Only the first size slots are used, and they are kept in ascending id order.
     */
    public Variable[] rows = new Variable[128];
    /**
     * Scratch array that insert copies the rows into before sorting them.
     */
    public Variable[] sortBuffer = new Variable[128];

    public int size = 0;

    public Simplex(Cache solverContext) {
        super(solverContext);
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    /**
     * Single shared cursor; any call that sets cursor.row overwrites where an earlier call left
     * it.
     */
    public final RowCursor cursor = new RowCursor();

    // Picks the non-violated row that is negative at its highest non-zero value,
    // or that is smaller than the current pick at the highest differing value.
    @Override
    public final Variable choosePivot(boolean[] violated) {
        int pivotIndex = -1;

        for (int i = 0; i < size; i++) {
            Variable baseVar = rows[i];
            int id = baseVar.id;
            // violated is indexed by variable id, so it needs more entries than the largest id.
            if (violated[id]) {
                continue;
            }

            cursor.row = baseVar;

            boolean match = false;
            // The first candidate is accepted when its highest non-zero entry is negative:
            // values[8]=0 with values[7]=-2 matches, values[8]=1 stops without a match, and an
            // all-zero vector never matches.
            if (pivotIndex == -1) {
                for (int k = 8; k >= 0; k--) {
                    float val = cursor.row.values[k];
                    if (val > 0) {
                        break;
                    }

                    if (val < 0) {
                        match = true;
                        break;
                    }
                }
            } else {
                // A later row needs no negative entry; it replaces the pick when, at the first
                // index from 8 down where they differ, its entry is smaller, such as -3 against
                // -1. Equal vectors keep the earlier row.
                baseVar = rows[pivotIndex];
                for (int k = 8; k >= 0; k--) {
                    float val = baseVar.values[k];
                    float otherVal = cursor.row.values[k];

                    if (otherVal == val) {
                        continue;
                    }

                    if (otherVal < val) {
                        match = true;
                    }
                    break;
                }
            }

            if (match) {
                pivotIndex = i;
            }
        }

        // null when no row qualified.
        return pivotIndex != -1 ? rows[pivotIndex] : null;
    }

    /**
     * Substitutes row into this one: for each term (variable v, coefficient c), v's vector gains
     * row.variable's vector times c and the constant gains row.constant times c, and row.variable
     * is removed at the end.
     */
    @Override
    public final void combineRows(LinearSystem solver, Row row, boolean isPositiveConstant) {
        Variable baseVar = row.variable;

        // A row without a variable changes nothing.
        if (baseVar == null) {
            return;
        }

        Terms terms = row.terms;
        int entriesNumVar = terms.size();

        for (int i = 0; i < entriesNumVar; ++i) {
            Variable nonBasicVar = terms.getVariable(i);
            float nonBasicCoeff = terms.getValue(i);

            cursor.row = nonBasicVar;

            // A variable already present accumulates. Entries below 0.0001 in magnitude are set to
            // zero, such as 0.5 + 1.0 * -0.5 = 0, and if all nine end up zero the variable is
            // removed.
            if (cursor.row.isInBasis) {
                boolean needDelete = true;
                for (int j = 0; j < 9; ++j) {
                    float basicVal = cursor.row.values[j];
                    float rowVal = baseVar.values[j];
                    cursor.row.values[j] = (basicVal + rowVal * nonBasicCoeff);

                    float value = cursor.row.values[j];
                    if (Math.abs(value) < 0.0001f) {
                        cursor.row.values[j] = 0.0f;
                    } else {
                        needDelete = false;
                    }
                }

                if (needDelete) {
                    remove(cursor.row);
                }
            } else {
                // A variable not present gets the scaled vector outright, overwriting its old
                // values, and is then inserted.
                for (int j = 0; j < 9; ++j) {
                    float rowVal = baseVar.values[j];
                    if (rowVal != 0.0f) {
                        float result = rowVal * nonBasicCoeff;

                        if (Math.abs(result) < 0.0001f) {
                            result = 0.0f;
                        }

                        cursor.row.values[j] = result;
                    } else {
                        cursor.row.values[j] = 0.0f;
                    }
                }

                insert(nonBasicVar);
            }

            constant += (row.constant * nonBasicCoeff);
        }

        // Removal only drops the variable from the array and clears its flag; its values are left
        // as they are.
        remove(baseVar);
    }

    /**
     * Cursor over one variable's vector: compareTo orders by id difference, and toString prints
     * the nine entries followed by the variable.
     */
    public final class RowCursor implements Comparable {
        public Variable row;

        @Override
        public final int compareTo(Object other) {
            Variable otherRow = (Variable) other;
            return row.id - otherRow.id;
        }

        @Override
        public final String toString() {
            String str = "[ ";
            if (row != null) {
                for (int i = 0; i < 9; i++) {
                    str += row.values[i] + " ";
                }
            }
            return str + "] " + row;
        }
    }

    /**
     * Prints the constant and then each row in id order; the shared cursor is left on the last
     * row.
     */
    @Override
    public final String toString() {
        String str = " goal -> (" + constant + ") : ";

        for (int i = 0, length = size; i < length; i++) {
            Variable rowVar = rows[i];
            cursor.row = rowVar;
            str += cursor + " ";
        }

        return str;
    }

    /**
     * Appends the variable, doubling capacity from 128 when full, and re-sorts by id only when the
     * new id is below the previous last one: ids [2,5] plus 3 become [2,5,3], then [2,3,5]. There
     * is no duplicate check, so callers test isInBasis first.
     */
    public final void insert(Variable variable) {
        if (++size > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            sortBuffer = Arrays.copyOf(rows, rows.length * 2);
        }

        rows[size - 1] = variable;

        if (size > 1 && rows[size - 2].id > variable.id) {
            for (int i = 0; i < size; ++i) {
                sortBuffer[i] = rows[i];
            }

            Arrays.sort(sortBuffer, 0, size, (a, b) -> a.id - b.id);

            for (int i = 0; i < size; ++i) {
                rows[i] = sortBuffer[i];
            }
        }

        // combineRows checks isInBasis to choose between accumulating and inserting.
        variable.isInBasis = true;
        variable.addToSystem(this);
    }

    /**
     * Finds the variable by reference and shifts later entries left to keep id order; a variable
     * that is not present leaves the array and its flag unchanged.
     */
    public final void remove(Variable variable) {
        for (int i = 0; i < size; i++) {
            if (rows[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    rows[j] = rows[j + 1];
                }

                --size;
                variable.isInBasis = false;
                break;
            }
        }
    }
}
