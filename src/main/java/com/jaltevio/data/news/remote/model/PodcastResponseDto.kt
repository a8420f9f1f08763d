/*
 * Gson model of a podcast list response. Unlike most models here, its lists default to null, so
 * callers see a missing podcasts or episodes array as null rather than as empty.
 */
package com.jaltevio.data.news.remote.model

class PodcastResponseDto(val podcasts: List<Podcast>? = null) {
    class Podcast(
        val channelImageURL: String = "",
        val channelName: String = "",
        val count: Int = 0,
        val episodes: List<Episode>? = null
    )

    /**
     * Gson matches JSON keys by field name, so the is-prefixed booleans and imageURL must match
     * the JSON spelling exactly.
     */
    class Episode(
        val channelImageURL: String = "",
        val channelName: String = "",
        val duration: Int = 0,
        val fullDescription: String = "",
        val id: String = "",
        val imageURL: String = "",
        val isExplicit: Boolean = false,
        val isRegistrationRequired: Boolean = false,
        val isSubscriptionRequired: Boolean = false,
        val name: String = "",
        val publishedDate: String = "",
        val subtitle: String = "",
        val summary: String = "",
        val url: String = ""
    )
}
