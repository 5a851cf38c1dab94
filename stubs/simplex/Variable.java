// Stand-in for constraintlayout-core's SolverVariable, whose goal strength values are
// package-private there: a solver variable with an id, nine strength values and the rows it is in.
package simplex;

import java.util.ArrayList;
import java.util.List;

public class Variable {
    public int id;
    public final float[] values = new float[9];
    public boolean isInBasis;
    public final List<Row> systems = new ArrayList<>();

    /** Records that the row holds this variable; a row is recorded once. */
    public final void addToSystem(Row row) {
        if (!systems.contains(row)) {
            systems.add(row);
        }
    }
}
