/*
 * A topic with its key, name, link, group and selection state.
 */
package com.jaltevio.domain.model

data class Topic(
    val key: String,
    val name: String,
    val url: String = "",
    val groupKey: String = "",
    val isSelected: Boolean = false
)
