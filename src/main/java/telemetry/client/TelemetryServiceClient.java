package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import catalog.TelemetryFeatures;
import client.ClientConfig;
import client.ServiceClient;
import client.TelemetryOptions;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;
import feature.ServiceFeature;

/**
 * Binder client for the telemetry service; the descriptor below must match the string queried in
 * createServiceInterface.
 */
public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions telemetryOptions, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context, looper, 270, config, connectionListener, failureListener);
        this.options = telemetryOptions;
    }

    @Override
    public final Bundle createExtraArgs() {
        TelemetryOptions telemetryOptions = this.options;
        telemetryOptions.getClass();
        Bundle bundle = new Bundle();
        // The api entry is added only when set; otherwise the bundle goes out empty.
        String str = telemetryOptions.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final ServiceFeature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceInterfaceDescriptor() {
        // Must equal the descriptor passed to queryLocalInterface, or an in-process binder is
        // never reused.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null interface, not a proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A same-process binder returns its own interface object; any other binder is wrapped
            // in a new proxy.
            proxy = local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) local : new TelemetryServiceProxy(iBinder);
        }
        return proxy;
    }

    @Override
    public final boolean requiresClientTelemetry() {
        return true;
    }
}
