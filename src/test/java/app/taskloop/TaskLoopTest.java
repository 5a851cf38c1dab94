/*
 * Checks the queue and the reference counting of TaskLoop through a subclass whose dispatch only
 * enqueues and whose shutdown only counts its calls. Tasks must run oldest first, one per
 * runNextTask call. The count packs two kinds of use into one long, and shutdown may follow only
 * when the last use of one kind ends, as the asserts show.
 */
package app.taskloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class TaskLoopTest {
    static class Loop extends TaskLoop {
        int shutdowns;

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            // Dispatch only queues the block, so nothing runs until the test calls runNextTask.
            enqueue(block);
        }

        @Override
        public void shutdown() {
            // Counting instead of stopping lets the test see whether, and how often, the loop
            // asked to shut down.
            shutdowns++;
        }
    }

    @Test
    public void runsQueuedTasksOldestFirst() {
        Loop loop = new Loop();
        List<String> ran = new ArrayList<>();
        // An empty queue makes runNextTask return false without running anything.
        assertFalse(loop.runNextTask());
        loop.enqueue(() -> ran.add("first"));
        loop.enqueue(() -> ran.add("second"));
        // Each call runs exactly one task and returns true; the third call finds the queue empty
        // again.
        assertTrue(loop.runNextTask());
        assertTrue(loop.runNextTask());
        assertFalse(loop.runNextTask());
        assertEquals(List.of("first", "second"), ran);
    }

    @Test
    public void shutsDownOnlyAfterASharedUseEnds() {
        Loop loop = new Loop();
        // A use counted with true, ending on its own, triggers no shutdown.
        loop.incrementRefCount(true);
        loop.decrementRefCount(true);
        assertEquals(0, loop.shutdowns);

        loop.incrementRefCount(false);
        loop.incrementRefCount(true);
        // A false use adds 1 << 32 and a true use adds 1, so one of each packs into 4294967297.
        assertEquals((1L << 32) + 1, loop.getRefCount());
        loop.decrementRefCount(true);
        // Ending the true use leaves the false use, so there is still no shutdown.
        assertEquals(0, loop.shutdowns);
        loop.decrementRefCount(false);
        // Only the end of the last false use triggers the single shutdown.
        assertEquals(1, loop.shutdowns);

        // of two shared uses, the one still active keeps the loop up
        Loop twice = new Loop();
        twice.incrementRefCount(false);
        twice.incrementRefCount(false);
        twice.decrementRefCount(false);
        assertEquals(0, twice.shutdowns);
        twice.decrementRefCount(false);
        assertEquals(1, twice.shutdowns);
    }
}
