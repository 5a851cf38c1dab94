package telemetry.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import client.TelemetryOptions;

/**
 * Factory the Api uses to create the service client; the options passed in must be
 * TelemetryOptions, or the cast throws ClassCastException.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryOptions> {
    @Override // Api.AbstractClientBuilder
    public final TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings config, TelemetryOptions options, ConnectionCallbacks connectionListener, OnConnectionFailedListener failureListener) {
        return new TelemetryServiceClient(context, looper, config, options, connectionListener, failureListener);
    }
}
