// Stand-in for the object factory interface of Play services measurement's message runtime
// (not served): makes a new, empty object on each call.
package objects;

public interface ObjectFactory {
    Object create();
}
