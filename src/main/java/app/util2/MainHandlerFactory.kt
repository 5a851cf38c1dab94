/*
 * Creates asynchronous Handlers for a Looper, whose messages are not held back by synchronization
 * barriers. It also keeps a coroutine dispatcher over the main looper built the same way. On API
 * 28 and later it calls Handler.createAsync through reflection. Earlier versions use the
 * three-argument constructor with async set to true, or a plain Handler if that constructor is
 * missing.
 */
package app.util2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory  {

    // Wrapper around the main looper's handler, or null when creating it failed
    private val mainHandler: HandlerDispatcher? =
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    @Volatile private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return when {
            // Reflection errors on this path are not caught here, so they reach the caller.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
            else -> {
                return try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Constructor not available, fall back to Handler(looper).
                    Handler(looper)
                }
            }
        }
    }
}
