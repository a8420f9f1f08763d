/*
 * Holds one launcher shortcut's id, name, icon and launch Intent.
 */
package app.shortcuts

import android.content.Intent

data class Shortcut(
    val id: String,
    val name: String,
    val icon: ShortcutIcon,
    val intent: Intent
) {
    /**
     * Because this class is sealed, the when in createIcon covers both icon kinds without an else
     * branch.
     */
    sealed class ShortcutIcon {
        data class Drawable(val drawableRes: Int) : ShortcutIcon()
        data class Bitmap(val bitmap: android.graphics.Bitmap) : ShortcutIcon()
    }
}
