/*
 * Publishes app shortcuts to Android's launcher ShortcutManager and can remove them again.
 * setupShortcuts loads Shortcut data from the ShortcutSource in a new coroutine on the given
 * dispatcher. It turns up to four of them into ShortcutInfo objects, tags each intent with a
 * shared action and replaces the dynamic shortcut set. isShortcutIntent recognises intents that
 * carry that action, and both public operations return at once below API 25.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ShortcutsManager(
    private val context: Context,
    private val repository: ShortcutSource,
    private val ioContext: CoroutineDispatcher
) {
    companion object {
        private const val SHORTCUT_ACTION = "com.jaltevio.shortcuts.action"
        /**
         * This returns true only when the action equals SHORTCUT_ACTION, which createShortcutInfo
         * sets on every published intent; a null action gives false.
         */
        fun isShortcutIntent(intent: Intent): Boolean {
            return SHORTCUT_ACTION == intent.action
        }
    }

    fun setupShortcuts() {
        // Below API 25 the shortcut APIs are unavailable, so nothing is loaded or published.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        // The new scope is not tied to the caller's scope, so this call returns before the
        // shortcuts are loaded and set.
        CoroutineScope(ioContext).launch {
            // Any Throwable from loading or building the infos is logged and becomes null, so a
            // failure leaves the current dynamic shortcuts as they were.
            val shortcuts = try {
                createShortcutInfos(repository.loadShortcuts())
            } catch (error: Throwable) {
                Timber.d(error)
                null
            }
            if(shortcuts != null) applyDynamicShortcuts(shortcuts)
        }
    }

    fun removeShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        // This runs on the caller's thread. The current dynamic ids are disabled first, so pinned
        // copies of them also become unusable before the dynamic set is cleared.
        val shortcutManager = getShortcutManager()
        val ids = shortcutManager.dynamicShortcuts.map { it.id }
        shortcutManager.disableShortcuts(ids)
        shortcutManager.removeAllDynamicShortcuts()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getShortcutManager(): ShortcutManager {
        // The !! throws NullPointerException if the context returns no ShortcutManager.
        return ContextCompat.getSystemService(context, ShortcutManager::class.java)!!
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun applyDynamicShortcuts(shortcuts: List<ShortcutInfo>) {
        // This replaces the whole dynamic set, so any shortcut missing from this list is removed.
        getShortcutManager().setDynamicShortcuts(shortcuts)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcutInfo(shortcut: Shortcut): ShortcutInfo {
        // The long label is the localized prefix, a space and the name: a prefix "Open" with the
        // name "Sports" gives "Open Sports", while the short label stays "Sports".
        val label = "${context.getString(R.string.shortcut_long_label_prefix)} ${shortcut.name}"
        // setAction changes the Shortcut's own Intent object and returns it, and this action is
        // what isShortcutIntent later checks.
        return ShortcutInfo.Builder(context, shortcut.id)
            .setShortLabel(shortcut.name)
            .setLongLabel(label)
            .setIcon(createIcon(shortcut.icon))
            .setIntent(shortcut.intent.setAction(SHORTCUT_ACTION))
            .build()
    }

    // Only the first four shortcuts are published.
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcutInfos(shortcuts: List<Shortcut>): List<ShortcutInfo> {
        // For example, six loaded shortcuts give infos for the first four in source order, and
        // with fewer than four, all of them are converted.
        return shortcuts.take(4).map(::createShortcutInfo)
    }

    /**
     * This needs only API 23, where Icon was added. A Drawable becomes a resource icon and a
     * Bitmap becomes a bitmap icon.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun createIcon(shortcutIcon: Shortcut.ShortcutIcon): Icon {
        return when (shortcutIcon) {
            is Shortcut.ShortcutIcon.Drawable -> Icon.createWithResource(context, shortcutIcon.drawableRes)
            is Shortcut.ShortcutIcon.Bitmap -> Icon.createWithBitmap(shortcutIcon.bitmap)
        }
    }
}
