package app.measurement;

import com.google.android.gms.internal.measurement.wb;
import com.google.android.gms.internal.measurement.xb;

import java.util.List;

/**
 * Stateless singleton; use INSTANCE. The value is read through a nested holder.
 */
public final class NestedConfigProvider implements FlagSupplier {
    public static final NestedConfigProvider INSTANCE = new NestedConfigProvider();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List flags = FlagRegistry.flags;
        return ((xb) wb.n.m.zza()).zza();
    }
}
