/*
 * Retrofit interface whose suspend methods each GET one JSON document relative to the base URL and
 * decode it with NewsApi.gson.
 */
package com.jaltevio.data.news.remote

import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.remote.model.ArticleDto
import com.jaltevio.data.news.remote.model.HomeConfigResponseDto
import com.jaltevio.data.news.remote.model.TopicArticlesDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The news API's documents. The app config document has the shape of AppConfigDbo itself.
 */
interface NewsApiService {
    @GET("config/home.json")
    suspend fun homeConfig(): HomeConfigResponseDto

    @GET("config/app.json")
    suspend fun appConfig(): AppConfigDbo

    /**
     * Path values are URL-encoded into the file name, so topicKey "sport" requests
     * topics/sport.json.
     */
    @GET("topics/{key}.json")
    suspend fun topicArticles(@Path("key") topicKey: String): TopicArticlesDto

    @GET("articles/{id}.json")
    suspend fun article(@Path("id") articleId: String): ArticleDto
}
