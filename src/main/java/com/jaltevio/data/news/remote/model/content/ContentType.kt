/*
 * Enum of content block labels. label is the value NewsApi's deserializer compares with the JSON
 * "type", and @SerializedName gives Gson the same text when it reads or writes the enum itself.
 */
package com.jaltevio.data.news.remote.model.content

import com.google.gson.annotations.SerializedName

enum class ContentType(val label: String) {
    @SerializedName("image") IMAGE("image"),
    @SerializedName("paragraph") PARAGRAPH("paragraph"),
    @SerializedName("instagram") INSTAGRAM("instagram"),
    @SerializedName("factbox") FACTBOX("factbox"),
    @SerializedName("embed") EMBED("embed"),
    @SerializedName("gallery") GALLERY("gallery"),
    @SerializedName("podcast") PODCAST("podcast"),
    @SerializedName("tweet") TWEET("tweet"),
    @SerializedName("video") VIDEO("video"),
    /**
     * The label is camel case, so "liveEvent" matches and "live_event" does not.
     */
    @SerializedName("liveEvent") LIVE_EVENT("liveEvent")
}
