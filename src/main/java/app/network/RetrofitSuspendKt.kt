package app.network

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow(): Unit {
    return suspendCoroutineUninterceptedOrReturn {
        // Suspends first, then resumes the caller with this exception through the default dispatcher.
        Dispatchers.Default.dispatch(it.context, Runnable { it.intercepted().resumeWithException(this) })
        // The block only returns this marker, so the caller always suspends and resumes only
        // through the dispatched exception.
        COROUTINE_SUSPENDED
    }
}
