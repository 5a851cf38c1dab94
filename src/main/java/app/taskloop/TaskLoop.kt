package app.taskloop

import kotlinx.coroutines.CoroutineDispatcher

abstract class TaskLoop : CoroutineDispatcher() {

    // Use count: an unconfined use adds 1 shl 32, any other use adds 1.
    // Once it drops to zero or below, shutdown() runs if a non-unconfined use was registered.
    var refCount = 0L

    // Set once a use that is not unconfined has been registered.
    var pendingShutdown = false

    var queue: ArrayDeque<Runnable>? = null

    open fun shutdown() {}

    fun enqueue(task: Runnable) {
        // The queue is created on the first enqueue.
        val queue = this.queue ?: ArrayDeque<Runnable>().also { this.queue = it }
        queue.addLast(task)
    }

    /**
     * Runs the oldest queued task. Returns false when there is no queue or it is empty.
     */
    fun runNextTask(): Boolean = this.queue?.removeFirstOrNull()?.run { run(); return true } ?: false

    fun decrementRefCount(unconfined: Boolean) {
        refCount -= if (unconfined) 1L shl 32 else 1L
        if (refCount > 0) return
        if (pendingShutdown) shutdown()
    }

    fun incrementRefCount(unconfined: Boolean) {
        refCount += if (unconfined) 1L shl 32 else 1L
        if (unconfined) return
        pendingShutdown = true
    }
}
