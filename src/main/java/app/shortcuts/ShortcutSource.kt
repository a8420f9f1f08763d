/*
 * Supplies the shortcut list that ShortcutsManager loads on its IO dispatcher.
 */
package app.shortcuts

interface ShortcutSource {
    suspend fun loadShortcuts(): List<Shortcut>
}
