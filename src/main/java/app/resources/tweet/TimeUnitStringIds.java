/*
 * Maps the hours, mins and secs string names to three consecutive integer IDs.
 */
package app.resources.tweet;

public final class TimeUnitStringIds {
    public static int tw__time_hours = 2131886090;
    public static int tw__time_mins = 2131886091;
    public static int tw__time_secs = 2131886092;
}
