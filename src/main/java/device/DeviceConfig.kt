/*
 * Answers device questions from resources, read again on each call so configuration changes show.
 */
package device

import android.content.Context
import com.jaltevio.R

class DeviceConfig(private val context: Context) {
    val isTablet: Boolean get() = context.resources.getBoolean(R.bool.is_tablet)

    fun screenWidth(): Int = context.resources.displayMetrics.widthPixels
}
