/*
 * The premium screen's store type, which takes intents and emits state and events.
 */
package com.jaltevio.premium.ui

import com.arkivanov.mvikotlin.core.store.Store

interface PremiumStore : Store<PremiumIntent, PremiumState, PremiumEvent>
