package com.jaltevio.teaser.model

/**
 * A click on a teaser card (or one of its parts) at an adapter position; NO_POSITION (-1) when
 * the card was no longer in the list.
 */
data class TeaserAdapterClick(override val position: Int) : TopicAdapterClick
