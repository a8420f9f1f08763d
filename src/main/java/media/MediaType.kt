/*
 * matches is an exact, case-sensitive comparison with the label, and a null content type never
 * matches.
 */
package media

/**
 * The lead media kinds that get an icon, by the article's content type label.
 */
enum class MediaType(private val label: String) {
    PHOTO_GALLERY("gallery"),
    VIDEO("video");

    fun matches(contentType: String?): Boolean = contentType == label
}
