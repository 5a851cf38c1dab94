// Stand-in for the value container of Play services measurement's message runtime (not
// served): a list of values that starts empty.
package objects;

import java.util.ArrayList;

public final class Container<T> extends ArrayList<T> {
}
