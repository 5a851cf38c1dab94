// Stand-in for the telemetry feature constants of play-services-base (there only under an
// obfuscated internal name): the feature a telemetry call needs from the Play services
// service, and every feature the telemetry client offers.
package catalog;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature PRIMARY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] ALL = {PRIMARY};

    private TelemetryFeatures() {
    }
}
