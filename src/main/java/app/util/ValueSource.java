/*
 * Resolves a value of any type by calling a supplied getter.
 */
package app.util;

public interface ValueSource {
	<T> T resolve(Getter<T> getter);

	public static interface Getter<T> {
		T get();
	}
}
