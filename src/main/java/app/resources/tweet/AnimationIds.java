/*
 * Maps two animation names to integer IDs, held in static fields that any code may reassign.
 */
package app.resources.tweet;

public final class AnimationIds {
    public static int tw__accelerate_cubic = 2130772022;
    public static int tw__slide_out = 2130772023;
}
