package telemetry.client;

import static host.AppScreens.await;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    @Test
    public void sendingReachesPlayServicesAvailability() throws InterruptedException {
        Task<Void> task = new TelemetryClient(RuntimeEnvironment.getApplication()).fetchTelemetry(new TelemetryData(0, new ArrayList<>()));
        await(task::isComplete);
        // past the manifest check, Play services (absent here) answers that the API is unavailable
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) task.getException()).getStatusCode());
    }
}
