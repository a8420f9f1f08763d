/*
 * Parses JSON with Gson into the response DTOs and checks that toHomeConfig and toPodcastDbo copy
 * every field, keep the list order and turn missing lists into empty ones.
 */
package mapping

import com.google.gson.Gson
import com.jaltevio.data.news.remote.model.HomeConfigResponseDto
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeConfigAndPodcastMapperTest {

    @Test
    fun homeConfigKeepsTheTopicsInOrder() {
        val json = """{"home":[
            {"key":"news","name":"News","groupKey":"Front Page","url":"/news","presentingCount":5,"ads":{"adId":"a1","videoAdId":"v1"}},
            {"key":"sport","name":"Sport","groupKey":"Sport & Culture","url":"/sport","presentingCount":3,"ads":{"adId":"a2","videoAdId":"v2"}}],
            "meta":{"configPublishTime":"2024-05-01T10:00:00.000Z","configPublisher":"desk","configVersion":"7"}}"""

        val config = Gson().fromJson(json, HomeConfigResponseDto::class.java).toHomeConfig()

        // Item ids come from the topic keys, and the items keep the order of the JSON.
        assertEquals(listOf("news", "sport"), config.homeConfigItems.map { it.id })
        assertEquals(listOf(5, 3), config.homeConfigItems.map { it.presentingCount })
        val sport = config.homeConfigItems[1].topic!!
        // The group name is derived from the group key: it is lower-cased and its separators
        // become one underscore, so "Sport & Culture" gives "sport_culture".
        assertEquals(listOf("sport", "Sport", "Sport & Culture", "sport_culture", "/sport", "a2", "v2"),
            listOf(sport.key, sport.name, sport.groupKey, sport.groupName, sport.url, sport.adId, sport.videoAdId))
        assertEquals("front_page", config.homeConfigItems[0].topic!!.groupName)
        // The meta values are copied as plain strings, without parsing.
        assertEquals(listOf("2024-05-01T10:00:00.000Z", "desk", "7"),
            listOf(config.meta!!.publishTime, config.meta!!.publisher, config.meta!!.version))
    }

    @Test
    fun podcastsAndEpisodesAreCopied() {
        // The second episode has only an id and a name, and the second channel has no episodes
        // key.
        val json = """{"podcasts":[{"channelImageURL":"c.png","channelName":"Daily","count":12,"episodes":[
            {"channelImageURL":"c.png","channelName":"Daily","duration":1800,"fullDescription":"Full","id":"e1",
             "imageURL":"e1.png","isExplicit":true,"isRegistrationRequired":false,"isSubscriptionRequired":true,
             "name":"One","publishedDate":"2024-05-01","subtitle":"Sub","summary":"Sum","url":"e1.mp3"},
            {"id":"e2","name":"Two"}]},
            {"channelName":"Weekly","count":0}]}"""

        val podcasts = Gson().fromJson(json, PodcastResponseDto::class.java).toPodcastDbo().podcasts

        assertEquals(listOf("Daily", "Weekly"), podcasts.map { it.channelName })
        assertEquals(12, podcasts[0].count)
        assertEquals(listOf("e1", "e2"), podcasts[0].episodes.map { it.id })
        val episode = podcasts[0].episodes[0]
        assertEquals(listOf("c.png", "Daily", "Full", "e1.png", "One", "2024-05-01", "Sub", "Sum", "e1.mp3"),
            listOf(episode.channelImageUrl, episode.channelName, episode.fullDescription, episode.imageUrl,
                episode.name, episode.publishedDate, episode.subtitle, episode.summary, episode.url))
        // The JSON's is-prefixed flags map to explicit, registrationRequired and
        // subscriptionRequired.
        assertEquals(listOf(1800, true, false, true),
            listOf(episode.duration, episode.explicit, episode.registrationRequired, episode.subscriptionRequired))
        assertTrue(podcasts[1].episodes.isEmpty())
    }

    @Test
    fun missingPodcastListGivesAnEmptyOne() {
        assertTrue(PodcastResponseDto().toPodcastDbo().podcasts.isEmpty())
    }
}
