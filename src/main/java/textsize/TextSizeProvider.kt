/*
 * Both getters return sp values; converting them to pixels is left to the caller.
 */
package textsize

/**
 * Text sizes in sp for the lead media header.
 */
interface TextSizeProvider {
    fun headingTextSize(): Float
    fun leadTextSize(): Float
}
