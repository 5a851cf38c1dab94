// Stand-in for constraintlayout-core's ArrayRow, whose variable, constant and strength values are
// package-private there: a row of the solver, variable = constant + the sum of its terms.
package simplex;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

public abstract class Row {
    public Variable variable;
    public float constant;
    public final Terms terms = new Terms();

    /** Takes the solver's cache as the library's rows do; this stand-in keeps no pools in it. */
    protected Row(Cache cache) {
    }

    public abstract boolean isEmpty();

    public abstract Variable choosePivot(boolean[] violated);

    public abstract void combineRows(LinearSystem solver, Row row, boolean isPositiveConstant);
}
