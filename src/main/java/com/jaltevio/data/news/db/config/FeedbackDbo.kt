package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded Realm object holding the feedback links of the app configuration.
 * The Realm compiler plugin generates the managed accessors and the schema companion.
 */
public class FeedbackDbo : EmbeddedRealmObject {
    public var affiliateLinkUrl: String = ""

    public var commentingHouseRulesUrl: String = ""

    public var editorialComplaintUrl: String = ""

    public var feedbackEmailAddress: String = ""

    public var privacyNoticeUrl: String = ""

    public var termAndConditionsUrl: String = ""

    /**
     * Realm creates instances through this empty constructor when reading stored objects, so it
     * has to stay even if nothing else calls it.
     */
    public constructor() {
    }

    /**
     * Delegating to this() runs the empty-string initialisers first; each assignment below then
     * overwrites them.
     */
    public constructor(
        affiliateLinkUrl: String,
        commentingHouseRulesUrl: String,
        editorialComplaintUrl: String,
        feedbackEmailAddress: String,
        privacyNoticeUrl: String,
        termAndConditionsUrl: String
    ) : this() {
        this.affiliateLinkUrl = affiliateLinkUrl
        this.commentingHouseRulesUrl = commentingHouseRulesUrl
        this.editorialComplaintUrl = editorialComplaintUrl
        this.feedbackEmailAddress = feedbackEmailAddress
        this.privacyNoticeUrl = privacyNoticeUrl
        this.termAndConditionsUrl = termAndConditionsUrl
    }
}
