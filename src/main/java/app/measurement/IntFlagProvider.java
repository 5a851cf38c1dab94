package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

public final class IntFlagProvider implements FlagSupplier {
    public static final IntFlagProvider INSTANCE = new IntFlagProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        // The value is cast to int before boxing, so callers receive an Integer.
        return (int) MeasurementFlags.CURRENT.intFlag;
    }
}
