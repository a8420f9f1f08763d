/*
 * Builds the premium store from an MVIKotlin store factory, a fresh executor and a reducer that
 * maps each Loaded message to Ready.
 */
package com.jaltevio.premium.ui

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PremiumStoreFactory(
    private val storeFactory: StoreFactory,
    private val premiumExecutor: () -> PremiumExecutor
) {
    /**
     * Every store made here gets an executor of its own from premiumExecutor.
     */
    fun createStore(): PremiumStore = PremiumStoreImpl()

    private object PremiumReducer : Reducer<PremiumState, PremiumMsg> {
        // The receiver state is ignored, so each Loaded replaces Initial or an earlier Ready
        // outright.
        override fun PremiumState.reduce(msg: PremiumMsg): PremiumState {
            return when (msg) {
                is PremiumMsg.Loaded -> PremiumState.Ready(
                    appConfig = msg.appConfig,
                    hasActiveSubscription = msg.hasActiveSubscription
                )
            }
        }
    }

    /**
     * Delegation creates the underlying store once per instance, starting at Initial with no
     * bootstrapper, so a Load intent must be sent to leave Initial.
     */
    inner class PremiumStoreImpl : PremiumStore, Store<PremiumIntent, PremiumState, PremiumEvent> by storeFactory.create(
        name = "PremiumStore",
        initialState = PremiumState.Initial,
        bootstrapper = null,
        executorFactory = premiumExecutor,
        reducer = PremiumReducer
    )
}
