/*
 * Maps seven layout names to consecutive integer IDs, 2131558712 through 2131558718, in the
 * alphabetical order of the names, in fields any code may reassign.
 */
package app.resources.tweet;

public final class LayoutIds {
    public static int tw__action_bar = 2131558712;
    public static int tw__gallery_activity = 2131558713;
    public static int tw__media_badge = 2131558714;
    public static int tw__player_activity = 2131558715;
    public static int tw__tweet_compact = 2131558716;
    public static int tw__tweet_quote = 2131558717;
    public static int tw__video_control = 2131558718;
}
