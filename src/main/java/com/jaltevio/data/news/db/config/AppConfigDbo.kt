/*
 * Holds one app configuration as a Realm object, keyed by platform and publication. The
 * no-argument constructor leaves every nested part as a fresh default object, and the secondary
 * constructor fills all fields and builds the key.
 */
package com.jaltevio.data.news.db.config

import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class AppConfigDbo() : RealmObject {
    // Built as "<platform>/<publicationId>" by the secondary constructor
    @PrimaryKey
    var id: String = ""

    /**
     * Nested parts are nullable but start as new default instances, so they are non-null until
     * something assigns null.
     */
    var ads: AdsDbo? = AdsDbo()

    var apiUrls: ApiUrlsDbo? = ApiUrlsDbo()

    var capabilities: CapabilitiesDbo? = CapabilitiesDbo()

    var domain: String = ""

    var featureTabs: FeatureTabsDbo? = FeatureTabsDbo()

    var featureUrls: FeatureUrlsDbo? = FeatureUrlsDbo()

    var feedback: FeedbackDbo? = FeedbackDbo()

    var meta: MetaDbo? = MetaDbo()

    var premium: PremiumDbo? = PremiumDbo()

    /**
     * Platform and publicationId are not stored as fields of their own; they survive only inside
     * id.
     */
    constructor(
        ads: AdsDbo,
        apiUrls: ApiUrlsDbo,
        capabilities: CapabilitiesDbo,
        domain: String,
        featureTabs: FeatureTabsDbo,
        featureUrls: FeatureUrlsDbo,
        feedback: FeedbackDbo,
        meta: MetaDbo,
        platform: String,
        premium: PremiumDbo,
        publicationId: Int
    ) : this() {
        // For example, platform "android" and publicationId 12 give id "android/12", so two
        // configs for the same pair share one key.
        this.id = "$platform/$publicationId"
        this.ads = ads
        this.apiUrls = apiUrls
        this.capabilities = capabilities
        this.domain = domain
        this.featureTabs = featureTabs
        this.featureUrls = featureUrls
        this.feedback = feedback
        this.meta = meta
        this.premium = premium
    }
}
