/*
 * Checks that MainHandlerFactory.createMainHandler returns a Handler bound to the looper it is
 * given and that messages sent through it are marked asynchronous. A message is queued for a time
 * that never comes, read, then cleared.
 */
package app.util2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainHandlerFactoryTest {
    @Test
    public void createsAnAsynchronousHandlerOnTheLooper() {
        Handler handler = MainHandlerFactory.createMainHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain();
        // At Long.MAX_VALUE the message never comes due, so it can be inspected without running;
        // sending is what applies the handler's asynchronous flag.
        handler.sendMessageAtTime(message, Long.MAX_VALUE);
        assertTrue(message.isAsynchronous());
        // Clearing the queue keeps the pending message from staying on the main looper after the
        // test.
        handler.removeCallbacksAndMessages(null);
    }
}
