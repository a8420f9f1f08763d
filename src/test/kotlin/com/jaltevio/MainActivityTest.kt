package com.jaltevio

import android.content.pm.ShortcutManager
import app.shortcuts.ShortcutsManager
import newsserver.NewsServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startPublishesTheHomeTopicsAsShortcuts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)
        settle { shortcuts.dynamicShortcuts.size == 3 }
        assertEquals(listOf("News", "Sport", "Culture"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() })
        assertEquals("Open Sport", shortcuts.dynamicShortcuts[1].longLabel.toString())
        val intent = shortcuts.dynamicShortcuts[1].intent!!
        assertTrue(ShortcutsManager.isShortcutIntent(intent))
        assertEquals("sport", intent.getStringExtra(MainActivity.EXTRA_TOPIC_KEY))
    }

    companion object {
        private lateinit var server: NewsServer

        @JvmStatic
        @BeforeClass
        fun serve() {
            server = serveNews()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }
}
