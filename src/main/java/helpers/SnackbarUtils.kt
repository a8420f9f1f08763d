/*
 * Shows a snackbar on a view: errors stay long, other messages short.
 */
package helpers

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    fun showError(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    fun show(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
