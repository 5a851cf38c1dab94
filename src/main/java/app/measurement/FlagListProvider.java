/*
 * Supplies the current list flag value, reading FlagRegistry.flags first. As an ObjectFactory, it
 * also returns a new empty Container on each create call.
 */
package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

import objects.Container;
import objects.ObjectFactory;

public final class FlagListProvider implements FlagSupplier, ObjectFactory {
    public static final FlagListProvider INSTANCE = new FlagListProvider();

    @Override
    public Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return MeasurementFlags.CURRENT.listFlag;
    }

    @Override
    public Object create() {
        return new Container<>();
    }
}
