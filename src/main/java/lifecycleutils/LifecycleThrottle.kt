/*
 * Builds a second Essenty lifecycle that a main-looper Handler keeps in step with this one. The
 * only shared state is the single stop Runnable: stop posts it, and start or destroy removes it.
 * Create, resume and pause are passed on immediately.
 */
package lifecycleutils

import android.os.Handler
import android.os.Looper
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.pause
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import com.arkivanov.essenty.lifecycle.stop
import com.arkivanov.essenty.lifecycle.subscribe

/**
 * A lifecycle that follows this one, except that a stop is passed on only once it has lasted
 * [millis]: a start that comes sooner cancels it, so a quick stop and start is left out. Destroy
 * is passed on at once.
 */
fun Lifecycle.throttle(millis: Long): Lifecycle {
    val throttled = LifecycleRegistry()
    val handler = Handler(Looper.getMainLooper())
    // One Runnable instance is kept so that removeCallbacks finds and cancels the same pending
    // stop that postDelayed queued.
    val stop = Runnable { throttled.stop() }
    // With millis 500, a stop at 0 and a start at 200 cancel each other, so throttled never stops;
    // with a start at 600, throttled.stop() has already run.
    subscribe(
        onCreate = { throttled.create() },
        onStart = {
            handler.removeCallbacks(stop)
            throttled.start()
        },
        onResume = { throttled.resume() },
        onPause = { throttled.pause() },
        onStop = { handler.postDelayed(stop, millis) },
        onDestroy = {
            handler.removeCallbacks(stop)
            throttled.destroy()
        }
    )
    return throttled
}
