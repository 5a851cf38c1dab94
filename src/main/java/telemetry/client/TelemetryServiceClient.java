/*
 * Binder-backed client for a Google Play services telemetry service, created by the builder when
 * the API connects. It tells the base client which service descriptor to bind, the action that
 * starts the service, the features and minimum service version it needs, and extra request
 * arguments taken from the options.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import catalog.TelemetryFeatures;
import client.TelemetryOptions;

public final class TelemetryServiceClient extends GmsClient<TelemetryServiceProxy> {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings config, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionListener, OnConnectionFailedListener failureListener) {
        super(context, looper, 270, config, connectionListener, failureListener);
        // The options are kept so getGetServiceRequestExtraArgs can read their api field.
        this.options = telemetryOptions;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        String api = this.options.api;
        // The api entry is added only when set; with a null api the bundle is sent empty.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum Google Play services version the base client requires before it connects.
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final TelemetryServiceProxy createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A binder in this process that already implements the proxy type is used directly;
            // otherwise a new proxy wraps the remote binder.
            proxy = local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) local : new TelemetryServiceProxy(iBinder);
        }
        return proxy;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
