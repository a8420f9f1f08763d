/*
 * Supplies TeaserData from this app's resources. Values with a getter are read from resources on
 * every access, so they follow a configuration or locale change. The plain values are fixed when
 * the object is built.
 */
package com.jaltevio

import android.content.Context
import teaser.config.TeaserData

/**
 * This app's flavor: its name, artwork and teaser list layout, from its resources.
 */
class FlavorConfig(private val context: Context) : TeaserData {
    override fun getIconRes(): Int = R.drawable.ic_app
    override val placeholder: Int = R.drawable.placeholder_image
    /**
     * A getter rather than a stored value, so the current locale's string is returned each time.
     */
    override val title: String get() = context.getString(R.string.app_name)
    override val summary: String get() = context.getString(R.string.app_summary)
    override val author: String get() = context.getString(R.string.app_publisher)
    /**
     * No date; likewise getImageUrl gives an empty string.
     */
    override val date: String = ""
    override val section: String get() = context.getString(R.string.app_section)
    /**
     * The same as section.
     */
    override val tagText: String get() = section
    override fun getImageUrl(): String = ""
    /**
     * Always the news_api_url string, even when AppGraph has pointed the API at the news.api.url
     * system property.
     */
    override val url: String get() = context.getString(R.string.news_api_url)
    override val pageCount: Int = 1
    override val style: TeaserData.TeaserListConfig
        get() = with(context.resources) {
            TeaserData.TeaserListConfig(
                getInteger(R.integer.teaser_list_span_count),
                getInteger(R.integer.teaser_list_span_size_large_teaser),
                getInteger(R.integer.teaser_list_span_size_small_teaser)
            )
        }
    override val isCommentingEnabled: Boolean = false
    /**
     * The same text as summary.
     */
    override val leadText: String get() = summary
}
