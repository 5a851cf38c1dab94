package telemetry.client;

import android.content.Context;
import android.os.Handler;

import api.ApiSpec;
import api.ServiceApi;
import async.AsyncResult;
import async.ResultSource;
import calls.RemoteAction;
import catalog.TelemetryFeatures;
import client.TelemetryOptions;
import client.TelemetryRecord;
import connection.ApiManager;
import connection.QueuedCall;
import connection.RemoteCallRunner;
import connection.RemoteCallTask;
import connection.SimpleRemoteCallTask;
import feature.ServiceFeature;

public final class TelemetryClient extends ServiceApi<TelemetryOptions> {
    public static final ApiSpec<TelemetryOptions> API;

    static {
        // One key and one factory are created per class load, so every TelemetryClient shares this
        // API spec.
        ApiSpec.Key key = new ApiSpec.Key<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new ApiSpec<>(telemetryClientBuilder, key);
    }

    public TelemetryClient(Context context) {
        super(context, API, ServiceApi.Config.DEFAULTS);
    }

    public final AsyncResult fetchTelemetry(TelemetryRecord request) {
        RemoteCallTask.Builder builder = new RemoteCallTask.Builder<>();
        ServiceFeature[] features = {TelemetryFeatures.PRIMARY};
        // The request travels as remote action 2, and the task needs the PRIMARY feature.
        builder.call = new RemoteAction(2, request);
        SimpleRemoteCallTask task = new SimpleRemoteCallTask(builder, features, false);
        ResultSource source = new ResultSource<>();
        ApiManager apiManager = this.manager;
        apiManager.getClass();
        Handler handler = apiManager.handler;
        RemoteCallRunner runner = new RemoteCallRunner<>(task, source, exceptionMapper);
        // Queues the call on the manager's handler thread.
        handler.sendMessage(handler.obtainMessage(4, new QueuedCall(runner, apiManager.counter.get(), this)));
        // The result is returned before the queued call runs; the runner settles it through
        // source.
        return source.result;
    }
}
