package app.measurement;

import measurement.MeasurementFlags;

import java.util.List;

/**
 * Stateless singleton; use INSTANCE. The registry is read before the value.
 */
public final class ConfigProvider implements FlagSupplier {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return MeasurementFlags.CURRENT.configFlag;
    }
}
