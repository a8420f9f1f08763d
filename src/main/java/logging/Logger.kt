/*
 * Each method forwards to the Timber call of its level, and i and ex hand their format args to
 * Timber unchanged.
 */
package logging

import timber.log.Timber

/**
 * The project's logging facade over Timber.
 */
object Logger {
    fun error(t: Throwable) = Timber.e(t)

    fun info(message: String) = Timber.i(message)

    fun d(t: Throwable) = Timber.d(t)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun ex(message: String, vararg args: Any?) = Timber.e(message, *args)
}
