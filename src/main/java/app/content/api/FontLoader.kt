/*
 * Maps a font name to an Android Typeface that callers must null-check.
 */
package app.content.api

import android.graphics.Typeface

interface FontLoader {
    fun loadTypeface(name: String): Typeface?
}
