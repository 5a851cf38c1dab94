/*
 * Wraps a service binder and sends each log call as a one-way transaction on it.
 */
package telemetry.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client side of the telemetry service's binder: sends telemetry records to it.
 */
public final class TelemetryServiceProxy implements IInterface {
    private final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Sends one record as the service's first call, one-way: the service does not answer.
     */
    public final void log(TelemetryData record) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The token must match the descriptor the service checks, or the receiving side
            // rejects the call.
            data.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // The 1 written before the record marks it as present, the usual form for a non-null
            // Parcelable argument.
            data.writeInt(1);
            record.writeToParcel(data, 0);
            // There is no reply parcel. With FLAG_ONEWAY, transact returns without waiting, so a
            // failure inside the service never shows here.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Returns the parcel to the pool even when writing or sending throws.
            data.recycle();
        }
    }
}
