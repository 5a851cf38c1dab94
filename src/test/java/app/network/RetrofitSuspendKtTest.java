/*
 * Calls the Kotlin suspend function suspendAndThrow from Java by handing it runBlocking's
 * continuation by hand. The test passes only if the exception reaches the blocked caller as an
 * IllegalStateException carrying the same message.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class RetrofitSuspendKtTest {
    @Test
    public void resumesTheCallerWithTheException() throws InterruptedException {
        IllegalStateException error = new IllegalStateException("no connection");
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RetrofitSuspendKtKt.suspendAndThrow(error, continuation));
            fail("returned normally");
        } catch (IllegalStateException thrown) {
            // debug mode may rethrow a copy carrying the original as its cause
            assertEquals("no connection", thrown.getMessage());
        }
    }
}
