/*
 * Stores the home screen configuration as a Realm object that holds a list of config items and
 * their metadata.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public open class HomeConfigDbo : RealmObject {
    @PrimaryKey
    public var key: String = "1"

    public var homeConfigItems: RealmList<HomeConfigItemDbo> = realmListOf()

    public var meta: MetaDbo? = MetaDbo()

    /**
     * Delegates to the empty constructor, then replaces the default item list and meta with the
     * given values.
     */
    public constructor(
        homeConfigItems: List<HomeConfigItemDbo>,
        meta: MetaDbo
    ) : this() {
        this.homeConfigItems = homeConfigItems.toRealmList()
        this.meta = meta
    }

    public constructor()
}
