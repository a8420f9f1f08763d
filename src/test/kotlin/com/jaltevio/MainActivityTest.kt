/*
 * Starts MainActivity against the sample news data and checks the home feed's list items and the
 * dynamic shortcuts published for the topics. It also checks that launching the activity with a
 * shortcut's intent opens the matching topic screen. Loading happens in the background, so each
 * step waits with settle until its condition holds before asserting.
 */
package com.jaltevio

import android.content.pm.ShortcutManager
import androidx.recyclerview.widget.RecyclerView
import app.shortcuts.ShortcutsManager
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.topic.ui.topic.TopicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import teaserlist.TeaserListAdapter

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheHomeFeedAndPublishesTheTopicsAsShortcuts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = activity.findViewById<RecyclerView>(com.jaltevio.topic.R.id.rvHomeFeed)
        // The sample data gives the home feed ten list items once loading ends.
        settle { feed.adapter?.itemCount == 10 }
        // Reads all items from the adapter rather than the laid-out rows, so off-screen items
        // count too.
        val items = (feed.adapter as TeaserListAdapter).let { adapter -> (0 until adapter.itemCount).map(adapter::itemAt) }
        assertEquals(listOf("News", "Sport", "Culture"), items.filterIsInstance<TeaserListItem.Topic>().map { it.name })
        // Item 1 is the first article, right after the first topic header.
        assertEquals("Council approves new tram line", (items[1] as TeaserListItem.Article).article.heading)

        val shortcuts = activity.getSystemService(ShortcutManager::class.java)
        // Shortcuts are published after the topics load, so this waits for all three.
        settle { shortcuts.dynamicShortcuts.size == 3 }
        assertEquals(listOf("News", "Sport", "Culture"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() })
        assertEquals("Open Sport", shortcuts.dynamicShortcuts[1].longLabel.toString())
        val intent = shortcuts.dynamicShortcuts[1].intent!!
        // ShortcutsManager must recognise the shortcut's intent as one of its own.
        assertTrue(ShortcutsManager.isShortcutIntent(intent))

        // A second activity started with that intent must open the topic screen, with the
        // lower-case key "sport" as topicKey rather than the label.
        val launched = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { launched.supportFragmentManager.fragments.any { it is TopicFragment } }
        val topic = launched.supportFragmentManager.fragments.filterIsInstance<TopicFragment>().single()
        assertEquals("sport", topic.requireArguments().getString("topicKey"))
    }

    companion object {
        /**
         * As a class rule the server starts before the application is created, so the app picks up
         * the server's URL from the system property.
         */
        @ClassRule
        @JvmField
        val news = SampleNewsServer()
    }
}
