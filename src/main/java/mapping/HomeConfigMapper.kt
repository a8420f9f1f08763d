/*
 * Turns the home config response into a HomeConfigDbo. Each home entry becomes an item that wraps
 * the ConfigTopicDbo built by toConfigTopic, and the response meta becomes a MetaDbo holding the
 * publish time, publisher and version.
 */
package mapping

import ad.toAdGroupKey
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.remote.model.HomeConfigResponseDto
import io.realm.kotlin.ext.toRealmList

/**
 * Keeps the order of the home list. Each item's key becomes both the item id and its topic id.
 */
fun HomeConfigResponseDto.toHomeConfig(): HomeConfigDbo {
    // presentingCount passes through unchanged, and an empty home list yields a config with no
    // items.
    val items = home.map { item ->
        HomeConfigItemDbo(
            id = item.key,
            topic = item.toConfigTopic(),
            presentingCount = item.presentingCount
        )
    }

    // The items go in as a RealmList alongside the meta.
    return HomeConfigDbo(
        items.toRealmList(),
        MetaDbo(
            publishTime = meta.configPublishTime,
            publisher = meta.configPublisher,
            version = meta.configVersion
        )
    )
}

/**
 * groupName is derived from groupKey rather than read from the response. The ad ids are copied per
 * topic.
 */
private fun HomeConfigResponseDto.Home.toConfigTopic(): ConfigTopicDbo =
    ConfigTopicDbo(
        key = key,
        name = name,
        groupKey = groupKey,
        groupName = toAdGroupKey(groupKey),
        url = url,
        adId = ads.adId,
        videoAdId = ads.videoAdId,
    )
