/*
 * Gson model of the home config document. The nested classes give each JSON object its own type,
 * and the defaulted parameters let missing fields fall back to empty strings, zero or empty
 * objects instead of null.
 */
package com.jaltevio.data.news.remote.model

/**
 * The home config document: the home topics in feed order and the config's meta data.
 */
class HomeConfigResponseDto(
    val home: List<Home> = emptyList(),
    val meta: Meta = Meta()
) {
    class Home(
        val key: String = "",
        val name: String = "",
        val groupKey: String = "",
        val url: String = "",
        val presentingCount: Int = 0,
        val ads: Ads = Ads()
    )

    class Ads(val adId: String = "", val videoAdId: String = "")

    class Meta(
        val configPublishTime: String = "",
        val configPublisher: String = "",
        val configVersion: String = ""
    )
}
