package app.skate.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationFlagStoreTest {

    @Test
    public void flagSetOnceStaysSetForANewStore() {
        Application application = RuntimeEnvironment.getApplication();
        NotificationFlag flag = new NotificationFlagStore(application);
        assertFalse(flag.isNotificationAdded());

        flag.markNotificationAdded();

        assertTrue(new NotificationFlagStore(application).isNotificationAdded());
    }
}
