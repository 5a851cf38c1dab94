package app.measurement;

import com.google.android.gms.internal.measurement.w9;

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
        return w9.n.zza().B();
    }
}
