package telemetry.client;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import catalog.TelemetryFeatures;
import client.TelemetryOptions;

public final class TelemetryClient extends GoogleApi<TelemetryOptions> {
    public static final Api<TelemetryOptions> API;

    static {
        // One key and one factory are created per class load, so every TelemetryClient shares this
        // API spec.
        Api.ClientKey<TelemetryServiceClient> key = new Api.ClientKey<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", telemetryClientBuilder, key);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> fetchTelemetry(TelemetryData request) {
        TaskApiCall.Builder<TelemetryServiceClient, Void> builder = TaskApiCall.builder();
        Feature[] features = {TelemetryFeatures.PRIMARY};
        // The request travels as a best-effort write, and the task needs the PRIMARY feature.
        builder.setFeatures(features).setAutoResolveMissingFeatures(false);
        builder.run((client, source) -> {
            client.getService().log(request);
            source.setResult(null);
        });
        // Queues the call on the API manager's handler thread. The task is returned before the
        // queued call runs; the call settles it.
        return doBestEffortWrite(builder.build());
    }
}
