// Stand-in for constraintlayout-core's ArrayRow.ArrayRowVariables (whose variables are the
// library's own): a row's variables, each with its coefficient, in the order they were put.
package simplex;

import java.util.ArrayList;
import java.util.List;

public final class Terms {
    private final List<Variable> variables = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();

    public int size() {
        return variables.size();
    }

    public Variable getVariable(int index) {
        return variables.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }

    /** Sets the variable's coefficient, adding the variable when it is not there yet. */
    public void put(Variable variable, float value) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            variables.add(variable);
            values.add(value);
        } else {
            values.set(index, value);
        }
    }
}
