/*
 * Stores premium settings as a Realm embedded object, with a nested embedded paywall record. Each
 * class has an empty constructor and a second constructor that runs it first and then assigns
 * every field.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import app.realm.RealmList

public open class PremiumDbo() : EmbeddedRealmObject {
    public var entitlements: RealmList<String> = realmListOf()

    /**
     * The type allows null, but each new object starts with an empty paywall, and the full
     * constructor accepts only a non-null one.
     */
    public var paywall: PaywallDbo? = PaywallDbo()

    public var name: String = ""

    public var editName: String = ""

    public constructor(
        entitlements: RealmList<String>,
        paywall: PaywallDbo,
        name: String,
        editName: String
    ) : this() {
        this.entitlements = entitlements
        this.paywall = paywall
        this.name = name
        this.editName = editName
    }

    /**
     * All fields default to zero or an empty string until the three-argument constructor sets
     * them.
     */
    public open class PaywallDbo() : EmbeddedRealmObject {
        public var allowance: Int = 0

        public var term: String = ""

        public var unit: Int = 0

        public constructor(allowance: Int, term: String, unit: Int) : this() {
            this.allowance = allowance
            this.term = term
            this.unit = unit
        }
    }
}
