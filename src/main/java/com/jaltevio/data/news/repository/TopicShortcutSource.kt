/*
 * Builds one launcher shortcut per topic after making sure a home config is loaded. Without force,
 * refreshTopics hits the network only when no config is stored yet, and any failure there
 * propagates out of loadShortcuts.
 */
package com.jaltevio.data.news.repository

import android.content.Context
import android.content.Intent
import app.content.api.TopicRepository
import app.shortcuts.Shortcut
import app.shortcuts.ShortcutSource
import com.jaltevio.MainActivity
import com.jaltevio.R

/**
 * One launcher shortcut per home topic, in the home config's order; each opens its topic.
 */
class TopicShortcutSource(
    private val context: Context,
    private val topicRepository: TopicRepository
) : ShortcutSource {

    override suspend fun loadShortcuts(): List<Shortcut> {
        topicRepository.refreshTopics(force = false)
        // Each id is "topic_" plus the key, so the key sport gives "topic_sport". The intent
        // carries the key and the name as extras for MainActivity.
        return topicRepository.getAllTopics().map { topic ->
            Shortcut(
                id = "topic_${topic.key}",
                name = topic.name,
                icon = Shortcut.ShortcutIcon.Drawable(R.drawable.ic_app),
                intent = Intent(context, MainActivity::class.java)
                    .putExtra(MainActivity.EXTRA_TOPIC_KEY, topic.key)
                    .putExtra(MainActivity.EXTRA_TOPIC_NAME, topic.name)
            )
        }
    }
}
