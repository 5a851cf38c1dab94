/*
 * A fixed, read-only list of the six flag suppliers in a set order. Any attempt to add, remove or
 * replace an entry throws UnsupportedOperationException.
 */
package app.measurement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every measurement flag, by its supplier. The suppliers read this list before their value, so it
 * is set up first.
 */
public final class FlagRegistry {
    public static final List<FlagSupplier> flags = Collections.unmodifiableList(Arrays.asList(
            FlagBoolProvider.INSTANCE, IntFlagProvider.INSTANCE, LongFlagProvider.INSTANCE,
            ConfigProvider.INSTANCE, NestedConfigProvider.INSTANCE, FlagListProvider.INSTANCE));

    /**
     * No instances; the list is reached statically.
     */
    private FlagRegistry() {
    }
}
