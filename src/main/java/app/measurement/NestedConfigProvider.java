package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

/**
 * Stateless singleton; use INSTANCE. The value is read through the shared flag holder.
 */
public final class NestedConfigProvider implements FlagSupplier {
    public static final NestedConfigProvider INSTANCE = new NestedConfigProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return MeasurementFlags.CURRENT.nestedConfigFlag;
    }
}
