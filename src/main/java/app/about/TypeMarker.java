/*
 * Makes every TypeMarker equal to every other, and gives them all one class-based hash code.
 */
package app.about;

public final class TypeMarker {

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        } else {
            return (o instanceof TypeMarker);
        }
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode();
    }
}
