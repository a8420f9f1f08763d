/*
 * A cold Flow of a view's clicks that holds the view's single click listener only while collected.
 */
package clicks

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ViewClicks {
    /**
     * The view's clicks while collected; collecting sets the view's click listener.
     */
    fun clicks(view: View): Flow<Unit> = callbackFlow {
        // Collecting replaces any listener already set.
        view.setOnClickListener { trySend(Unit) }
        // Ending the collection clears the listener, even one set by other code in the meantime.
        awaitClose { view.setOnClickListener(null) }
    }
}
