/*
 * Maps the device kind to a ratio: tablets get WIDE and other devices LANDSCAPE, and urlValue
 * gives the string that fills an image url template.
 */
package image

import device.DeviceConfig

/**
 * Chooses the image ratio that templated image urls are filled with.
 */
class ImageRatioResolver(private val deviceConfig: DeviceConfig) {

    enum class Ratio(private val urlValue: String) {
        LANDSCAPE("16x9"),
        WIDE("3x2");

        fun urlValue(): String = urlValue
    }

    fun currentRatio(): Ratio = if (deviceConfig.isTablet) Ratio.WIDE else Ratio.LANDSCAPE
}
