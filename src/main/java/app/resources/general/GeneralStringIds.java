/*
 * Maps five string names to integer IDs, held in static fields that any code may reassign.
 */
package app.resources.general;

public final class GeneralStringIds {
    public static int email_commenting_feedback = 2132017394;
    public static int email_send_action = 2132017397;
    public static int email_type = 2132017398;
    public static int share_id_type = 2132017948;
    public static int youtube_dev_key = 2132018289;
}
