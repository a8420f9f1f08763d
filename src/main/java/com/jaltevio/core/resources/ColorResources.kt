/*
 * Colour resource ids collected in one object, so code can refer to them through ColorResources.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object ColorResources {
    val colorPrimaryOnly = R.color.colorPrimaryOnly
    val colorwayDefault = R.color.colorwayDefault
    val colorPrimary = R.color.colorPrimary
    val colorOnPrimaryOnly = R.color.colorOnPrimaryOnly
    val colorOnPrimarySurface = R.color.colorOnPrimarySurface
    val colorOnBackground = R.color.colorOnBackground
    val colorSurfaceVariant = R.color.colorSurfaceVariant
    val textColorPrimary = R.color.textColorPrimary
    val colorOpinion = R.color.colorOpinion
    /**
     * The live and breaking colours, with a surface variant, beside the exclusive and opinion
     * colours.
     */
    val colorLiveBreaking = R.color.colorLiveBreaking
    val colorLiveBreakingSurface = R.color.colorLiveBreakingSurface
    val colorExclusive = R.color.colorExclusive
}
