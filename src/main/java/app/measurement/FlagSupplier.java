/*
 * Contract with a single method; each supplier decides the type of the value it returns.
 */
package app.measurement;

/**
 * Supplies the current value of one measurement flag.
 */
public interface FlagSupplier {
    Object get();
}
