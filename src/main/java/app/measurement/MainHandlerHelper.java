/*
 * Measurement component that lazily holds a main-thread Handler together with its connection,
 * disconnect and scheduling helpers, each built around this instance.
 */
package app.measurement;

import android.os.Handler;
import android.os.Looper;

import measurement.HelperScheduler;

public final class MainHandlerHelper extends MeasurementComponent {
	public Handler handler;
	public final ConnectionListener connectionCallbacks;
	public final DisconnectListener disconnectCallbacks;
	public final HelperScheduler scheduler;

	public MainHandlerHelper(MeasurementRuntime runtime) {
		super(runtime);
		this.connectionCallbacks = new ConnectionListener(this);
		this.disconnectCallbacks = new DisconnectListener(this);
		this.scheduler = new HelperScheduler(this);
	}

	@Override
	public final boolean isEnabled() {
		// Always reports false.
		return false;
	}

	/**
	 * Must run on the component's thread. A single handler bound to the main looper is created
	 * once and then reused.
	 */
	public final void ensureHandler() {
		this.checkThread();
		if (this.handler == null) {
			this.handler = new Handler(Looper.getMainLooper());
		}

	}
}
