/*
 * Maps twelve attribute names to integer IDs in static fields that are not final, so Java does not
 * inline them and they cannot be switch case labels.
 */
package app.resources.tweet;

public final class AttrIds {
    /**
     * Values rise as the names sort alphabetically, so the Off and On pair differ by one.
     */
    public static int contentDescriptionOff = 2130969025;
    public static int contentDescriptionOn = 2130969026;
    public static int state_toggled_on = 2130969946;
    public static int toggleOnClick = 2130970138;
    public static int tw__action_color = 2130970174;
    public static int tw__action_highlight_color = 2130970175;
    public static int tw__container_bg_color = 2130970176;
    public static int tw__frame_layout_aspect_ratio = 2130970177;
    public static int tw__frame_layout_dimension_to_adjust = 2130970178;
    public static int tw__primary_text_color = 2130970179;
    public static int tw__tweet_actions_enabled = 2130970180;
    public static int tw__tweet_id = 2130970181;
}
