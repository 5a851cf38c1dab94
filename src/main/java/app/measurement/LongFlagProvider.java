package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

/**
 * Stateless singleton; use INSTANCE. The registry is read before the flag.
 */
public final class LongFlagProvider implements FlagSupplier {
    public static final LongFlagProvider INSTANCE = new LongFlagProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return MeasurementFlags.CURRENT.longFlag;
    }
}
