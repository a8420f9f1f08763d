/*
 * Gson models of an article response. Every constructor parameter has a default, so Kotlin
 * generates a no-argument constructor that Gson can call. Fields absent from the JSON therefore
 * keep these defaults, but an explicit JSON null still overwrites them, even in non-null types.
 */
package com.jaltevio.data.news.remote.model

import com.jaltevio.data.news.remote.model.content.ArticleContentDto

/**
 * One article as the news API sends it; dates are ISO-8601 ("2024-05-01T10:00:00.000Z").
 */
class ArticleDto(
    val id: String = "",
    val type: String = "",
    val subType: String? = null,
    val state: String? = null,
    val heading: String = "",
    val title: String? = null,
    val leadText: String? = null,
    val publishedDate: String? = null,
    val lastModifiedDate: String? = null,
    val url: String = "",
    val ownerUrl: String? = null,
    val homeSection: String? = null,
    val articleStyle: String? = null,
    val teaserStyle: String? = null,
    val megaphone: String? = null,
    val isCommentingEnabled: Boolean = false,
    val subscriptionRequired: Boolean = false,
    val registrationWall: Boolean = false,
    val sponsored: Boolean = false,
    val leadMedia: ArticleContentDto? = null,
    val tags: List<TagDto> = emptyList(),
    val authors: List<AuthorDto> = emptyList(),
    val content: List<ArticleContentDto> = emptyList()
)

/**
 * Both fields default to empty when the JSON omits them.
 */
class TagDto(val key: String = "", val name: String = "")

/**
 * authorId is numeric. toAuthor turns an author's id into a string, so author 42 is followed and
 * compared as "42".
 */
class AuthorDto(
    val authorId: Long = 0,
    val name: String = "",
    val jobTitle: String? = null,
    val imageUrl: String? = null,
    val biography: String? = null,
    val url: String? = null
)

/** A topic's articles, newest first. */
class TopicArticlesDto(val key: String = "", val articles: List<ArticleDto> = emptyList())
