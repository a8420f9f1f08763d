/*
 * Holds one topic as a Realm-stored object, keyed by its key, with its group, link, ad identifiers
 * and display order; the secondary constructor fills every field except the selection flag.
 */
package com.jaltevio.data.news.db.config

import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public class ConfigTopicDbo() : RealmObject {
    
    /**
     * Primary key, so each stored topic needs a distinct key value.
     */
    @PrimaryKey
    public var key: String = ""
    
    public var name: String = ""
    
    public var groupKey: String = ""
    
    public var groupName: String = ""
    
    public var url: String = ""
    
    public var adId: String = ""
    
    public var videoAdId: String = ""
    
    public var orderIndex: Long = 0
    
    /**
     * Not a constructor parameter, so every newly built topic starts unselected until this is set
     * directly.
     */
    public var isSelected: Boolean = false

    public constructor(
        key: String = "",
        name: String = "",
        groupKey: String = "",
        groupName: String = "",
        url: String = "",
        adId: String = "",
        videoAdId: String = "",
        orderIndex: Long = 0,
    ) : this() {
        this.key = key
        this.name = name
        this.groupKey = groupKey
        this.groupName = groupName
        this.url = url
        this.adId = adId
        this.videoAdId = videoAdId
        this.orderIndex = orderIndex
    }
}
