/*
 * Maps thirty view names to integer IDs whose values rise with the alphabetical order of the
 * names. The values are consecutive only from tw__aspect_ratio_media_container through
 * tweet_media_view. The fields are static and not final, so they are read at run time and any code
 * may reassign them.
 */
package app.resources.tweet;

public final class ViewIds {
    public static int bottom_separator = 2131361982;
    public static int call_to_action_view = 2131362085;
    public static int height = 2131362503;
    public static int quote_tweet_holder = 2131362984;
    public static int tw__aspect_ratio_media_container = 2131363370;
    public static int tw__author_attribution = 2131363371;
    public static int tw__current_time = 2131363372;
    public static int tw__duration = 2131363373;
    public static int tw__entity_index = 2131363374;
    /**
     * Same name as DrawableIds.tw__gif_badge but a different value, 2131363375 against 2131231744,
     * so the wrong class prefix yields the wrong ID.
     */
    public static int tw__gif_badge = 2131363375;
    public static int tw__progress = 2131363376;
    public static int tw__state_control = 2131363377;
    public static int tw__tweet_action_bar = 2131363378;
    public static int tw__tweet_author_avatar = 2131363379;
    public static int tw__tweet_author_full_name = 2131363380;
    public static int tw__tweet_author_screen_name = 2131363381;
    public static int tw__tweet_like_button = 2131363382;
    public static int tw__tweet_media_badge = 2131363383;
    public static int tw__tweet_retweeted_by = 2131363384;
    public static int tw__tweet_share_button = 2131363385;
    public static int tw__tweet_text = 2131363386;
    public static int tw__tweet_timestamp = 2131363387;
    public static int tw__twitter_logo = 2131363388;
    public static int tw__video_duration = 2131363389;
    public static int tw__view_pager = 2131363390;
    public static int tweet_media_view = 2131363391;
    /**
     * video_control_view, video_progress_view and video_view come after the consecutive run, so
     * their values are not adjacent to tw__video_duration.
     */
    public static int video_control_view = 2131363419;
    public static int video_progress_view = 2131363422;
    public static int video_view = 2131363423;
    public static int width = 2131363471;
}
