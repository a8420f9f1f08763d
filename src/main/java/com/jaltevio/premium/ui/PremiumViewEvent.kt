/*
 * Events the premium fragment emits; PremiumViewModel handles each one.
 */
package com.jaltevio.premium.ui

import com.jaltevio.premium.ui.adapter.model.PremiumItem

sealed class PremiumViewEvent {
    /**
     * A null or non-clickable item sends no intent.
     */
    data class Click(val item: PremiumItem?) : PremiumViewEvent()
    object Close : PremiumViewEvent()
    object NewsBriefing : PremiumViewEvent()
    object Dismiss : PremiumViewEvent()
    /**
     * Becomes OpenTopic, with url as its key and destination as its id.
     */
    data class OpenDestination(val destination: String, val topicName: String, val url: String) : PremiumViewEvent()
    /**
     * The list's tracking items: (url, "premium_<type>") of each content item with a url.
     */
    data class Loaded(val items: List<Pair<String, String>>) : PremiumViewEvent()
}
