/*
 * Maps twelve string names to consecutive integer IDs, 2132018187 through 2132018198, in the order
 * the names sort alphabetically.
 */
package app.resources.tweet;

public final class TweetStringIds {
    /**
     * tw__like_tweet and tw__liked_tweet differ by one letter and by one in value, so check which
     * is meant when editing a caller.
     */
    public static int tw__like_tweet = 2132018187;
    public static int tw__liked_tweet = 2132018188;
    public static int tw__loading_tweet = 2132018189;
    public static int tw__pause = 2132018190;
    public static int tw__play = 2132018191;
    public static int tw__relative_date_format_long = 2132018192;
    public static int tw__relative_date_format_short = 2132018193;
    public static int tw__replay = 2132018194;
    public static int tw__retweeted_by_format = 2132018195;
    public static int tw__share_tweet = 2132018196;
    public static int tw__tweet_content_description = 2132018197;
    public static int tw__tweet_media = 2132018198;
}
