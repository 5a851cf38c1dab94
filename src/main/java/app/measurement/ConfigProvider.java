package app.measurement;

import com.google.android.gms.internal.measurement.la;
import com.google.android.gms.internal.measurement.ma;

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
        return ((ma) la.n.m.zza()).a();
    }
}
