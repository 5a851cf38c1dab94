package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

/**
 * Stateless singleton; use INSTANCE. It returns the boolean flag boxed.
 */
public final class FlagBoolProvider implements FlagSupplier {
    public static final FlagBoolProvider INSTANCE = new FlagBoolProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return MeasurementFlags.CURRENT.boolFlag;
    }
}
