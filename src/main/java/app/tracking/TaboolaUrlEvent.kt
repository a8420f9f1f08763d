package app.tracking

/**
 * A tap on a Taboola recommendation: its url and the user who tapped it.
 */
data class TaboolaUrlEvent(val url: String, val userId: String)
