package com.jaltevio.domain.model

/**
 * A tag is a topic an article is filed under: its key and its display name.
 */
data class Tag(val key: String, val name: String)
