/*
 * An article's author; isFollowed is its only mutable field.
 */
package com.jaltevio.domain.model

data class Author(
    val id: String,
    val name: String,
    val imageUrl: String = "",
    val jobTitle: String? = null,
    var isFollowed: Boolean = false
)
