/*
 * The common type of teaser-list clicks; receivers branch on the concrete class.
 */
package com.jaltevio.teaser.model

/**
 * A click in a teaser list, at its adapter position.
 */
interface TopicAdapterClick {
    val position: Int

    /** A topic header was clicked. */
    data class OpenTopic(val key: String, val name: String, override val position: Int) : TopicAdapterClick
}
