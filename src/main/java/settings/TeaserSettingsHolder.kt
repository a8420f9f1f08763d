/*
 * A namespace object that holds the shared teaser settings object; neither object has members.
 */
package settings

object TeaserSettingsHolder {
    /** The settings every teaser card shares. */
    object TeaserSettings
}
