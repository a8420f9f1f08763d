/*
 * App-wide events carried by EventBus; FinishPremium is the only one.
 */
package event

sealed class AppEvent {
    /** A subscription was bought, so the premium offer can close. */
    object FinishPremium : AppEvent()
}
