/*
 * Abstract numeric wrapper whose subclasses supply a single Long value. Every Number conversion,
 * equality, hash, ordering and text form is derived from that value. Narrowing conversions keep
 * only the low bits of the Long, so values outside the target range wrap instead of failing.
 */
package app.realm

/**
 * A [Number] backed by a [Long] [value]; equality, hashing and ordering follow [value].
 */
public abstract class RealmMutableInt : Number(), Comparable<RealmMutableInt> {

    internal companion object

    public abstract val value: Long

    /**
     * @suppress
     */
    override fun toByte(): Byte {
        // Keeps the low 8 bits, so a value of 300 becomes 44.
        return value.toByte()
    }

    /**
     * @suppress
     */
    override fun toDouble(): Double {
        return value.toDouble()
    }

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other == null) {
            return false
        }
        // Any RealmMutableInt subclass can match, so two different subclasses that both hold 5 are
        // equal, which agrees with hashCode and compareTo.
        if (other !is RealmMutableInt) {
            return false
        }
        return (value == other.value)
    }

    public override fun toInt(): Int {
        return value.toInt()
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }
    /**
     * @suppress
     */
    override fun toLong(): Long {
        return value
    }

    /**
     * @suppress
     */
    override fun toShort(): Short {
        return value.toShort()
    }

    /**
     * @suppress
     */
    override fun toFloat(): Float {
        return value.toFloat()
    }
    /**
     * @suppress
     */
    override operator fun compareTo(other: RealmMutableInt): Int =
        value.compareTo(other.value)

    /**
     * @suppress
     */
    override fun toString(): String {
        return "RealmMutableInt{$value}"
    }
}
