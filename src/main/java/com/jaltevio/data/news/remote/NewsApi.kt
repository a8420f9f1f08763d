/*
 * Builds the news API client from two parts: a Gson configured for polymorphic content blocks and
 * RealmList fields, and a Retrofit service that decodes responses with that Gson. Each content
 * block object is first read as JSON. Its "type" label is then looked up among the ContentType
 * labels, and the same JSON is deserialized again as the matching subclass.
 */
package com.jaltevio.data.news.remote

import app.realm.RealmList
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentEmbedDto
import com.jaltevio.data.news.remote.model.content.ContentFactboxDto
import com.jaltevio.data.news.remote.model.content.ContentGalleryDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto
import com.jaltevio.data.news.remote.model.content.ContentInstagramDto
import com.jaltevio.data.news.remote.model.content.ContentLiveEventDto
import com.jaltevio.data.news.remote.model.content.ContentParagraphDto
import com.jaltevio.data.news.remote.model.content.ContentPodcastDto
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import com.jaltevio.data.news.remote.model.content.ContentType
import com.jaltevio.data.news.remote.model.content.ContentVideoDto
import io.realm.kotlin.ext.realmListOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NewsApi {

    /**
     * Maps every ContentType to its DTO class. An enum entry added without a line here makes
     * getValue throw NoSuchElementException for that label.
     */
    private val contentClasses = mapOf(
        ContentType.IMAGE to ContentImageDto::class.java,
        ContentType.PARAGRAPH to ContentParagraphDto::class.java,
        ContentType.INSTAGRAM to ContentInstagramDto::class.java,
        ContentType.FACTBOX to ContentFactboxDto::class.java,
        ContentType.EMBED to ContentEmbedDto::class.java,
        ContentType.GALLERY to ContentGalleryDto::class.java,
        ContentType.PODCAST to ContentPodcastDto::class.java,
        ContentType.TWEET to ContentTweetDto::class.java,
        ContentType.VIDEO to ContentVideoDto::class.java,
        ContentType.LIVE_EVENT to ContentLiveEventDto::class.java
    )

    /** A content block is read as the DTO class of its "type" label. */
    private val contentDeserializer = JsonDeserializer<ArticleContentDto> { json, _, context ->
        val label = json.asJsonObject.get("type")?.asString
        // Labels are compared case-sensitively. Both a label such as "Image" and a missing "type"
        // field (label null) end in JsonParseException, which fails the whole response rather than
        // just that block.
        val type = ContentType.values().firstOrNull { it.label == label }
            ?: throw JsonParseException("unknown content type: $label")
        // The concrete class is passed instead of ArticleContentDto, so Gson uses its own adapter
        // for the subclass. That adapter is not registered for the base type, so this deserializer
        // is not called again.
        context.deserialize(json, contentClasses.getValue(type))
    }

    /**
     * Shared by every service built here. The RealmList instance creator gives Gson a fresh
     * realmListOf to fill for fields typed RealmList.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(ArticleContentDto::class.java, contentDeserializer)
        .registerTypeAdapter(RealmList::class.java, InstanceCreator<RealmList<Any>> { realmListOf() })
        .create()

    /**
     * Each call builds a new Retrofit and a new service. Retrofit requires baseUrl to end in "/"
     * and throws IllegalArgumentException otherwise; the relative paths in NewsApiService resolve
     * against it.
     */
    fun create(baseUrl: String): NewsApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(NewsApiService::class.java)
}
