package com.jaltevio.domain.model.content.tweet

import com.jaltevio.domain.model.content.Content

/**
 * A tweet; [body] is null when the tweet could not be loaded, and [errorMessage] then says why.
 */
data class Tweet(
    val id: String = "0",
    val body: String? = null,
    val authorName: String = "",
    val authorScreenName: String = "",
    val createdAt: String = "",
    val errorMessage: String? = null,
    override val type: String = "tweet"
) : Content
