/*
 * Maps thirty-three drawable names to integer IDs that run consecutively from 2131231740 to
 * 2131231772, in the alphabetical order of the names. The fields are static but not final, so
 * callers read them at run time rather than having them inlined, and any assignment elsewhere
 * changes the ID that every caller sees.
 */
package app.resources.tweet;

public final class DrawableIds {
    public static int tw__action_heart_off_default = 2131231740;
    public static int tw__action_heart_on_default = 2131231741;
    public static int tw__bg_media_badge = 2131231742;
    public static int tw__call_to_action = 2131231743;
    /**
     * tw__gif_badge here is a different ID from the field of the same name in ViewIds, so the
     * class name must qualify it.
     */
    public static int tw__gif_badge = 2131231744;
    public static int tw__ic_gif_badge = 2131231745;
    public static int tw__ic_inline_share = 2131231746;
    public static int tw__ic_logo_blue = 2131231747;
    public static int tw__ic_logo_white = 2131231748;
    public static int tw__ic_play_default = 2131231749;
    public static int tw__ic_play_pressed = 2131231750;
    public static int tw__ic_retweet_dark = 2131231751;
    public static int tw__ic_retweet_light = 2131231752;
    public static int tw__ic_seekbar_bg = 2131231753;
    public static int tw__ic_seekbar_progress_bg = 2131231754;
    public static int tw__ic_seekbar_secondary_bg = 2131231755;
    public static int tw__ic_tweet_photo_error_dark = 2131231756;
    public static int tw__ic_tweet_photo_error_light = 2131231757;
    /**
     * Each video control has a plain and a _pressed variant next to each other in value, for
     * example tw__ic_video_pause 2131231758 and tw__ic_video_pause_pressed 2131231759.
     */
    public static int tw__ic_video_pause = 2131231758;
    public static int tw__ic_video_pause_pressed = 2131231759;
    public static int tw__ic_video_play = 2131231760;
    public static int tw__ic_video_play_pressed = 2131231761;
    public static int tw__ic_video_replay = 2131231762;
    public static int tw__ic_video_replay_pressed = 2131231763;
    public static int tw__like_action = 2131231764;
    public static int tw__player_overlay = 2131231765;
    public static int tw__quote_tweet_border = 2131231766;
    public static int tw__seekbar_thumb = 2131231767;
    public static int tw__share_action = 2131231768;
    public static int tw__video_pause_btn = 2131231769;
    public static int tw__video_play_btn = 2131231770;
    public static int tw__video_replay_btn = 2131231771;
    public static int tw__video_seekbar = 2131231772;
}
