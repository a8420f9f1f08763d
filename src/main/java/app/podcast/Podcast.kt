/*
 * Immutable data holders for a podcast channel and its episodes, with generated equality and copy
 * but no behaviour.
 */
package app.podcast

data class Podcast(
    val id: String,
    val channelImageURL: String,
    val channelName: String,
    val count: Int,
    val episodes: List<Episode>
) {

    /**
     * Carries its own channel name and image, so it can stand alone from the enclosing Podcast.
     */
    data class Episode(
        val channelImageURL: String,
        val channelName: String,
        val duration: Int,
        val fullDescription: String,
        val id: String,
        val imageURL: String,
        val isExplicit: Boolean,
        val isRegistrationRequired: Boolean,
        val isSubscriptionRequired: Boolean,
        val name: String,
        val publishedDate: String,
        val subtitle: String,
        val summary: String,
        val url: String
    )
}
