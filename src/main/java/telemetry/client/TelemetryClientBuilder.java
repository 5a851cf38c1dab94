package telemetry.client;

import android.content.Context;
import android.os.Looper;

import api.ApiSpec;
import client.ClientConfig;
import client.TelemetryOptions;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;

/**
 * Factory the ApiSpec uses to create the service client; the options passed in must be
 * TelemetryOptions, or the cast throws ClassCastException.
 */
public final class TelemetryClientBuilder extends ApiSpec.ClientFactory<TelemetryServiceClient, TelemetryOptions> {
    @Override // api.ApiSpec.ClientFactory
    public final ApiSpec.RemoteClient buildClient(Context context, Looper looper, ClientConfig config, ApiSpec.Options options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryServiceClient(context, looper, config, telemetryOptions, connectionListener, failureListener);
    }
}
