// Stand-in for play-services-base's TelemetryLoggingOptions, whose api name is private there:
// the options of a telemetry client, the api name it reports for (null when unset).
package client;

import com.google.android.gms.common.api.Api;

import java.util.Objects;

public final class TelemetryOptions implements Api.ApiOptions.Optional {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions(null);

    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TelemetryOptions && Objects.equals(api, ((TelemetryOptions) other).api);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(api);
    }
}
