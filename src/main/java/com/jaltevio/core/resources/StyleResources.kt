/*
 * Style ids; the caption styles also include an on-primary variant.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object StyleResources {
    val ColorwayDefaultTheme = R.style.ColorwayDefaultTheme
    val TextAppearance_Body1_Bold = R.style.TextAppearance_Body1_Bold
    val Text_Caption = R.style.Text_Caption
    val Text_Caption_OnPrimarySurface = R.style.Text_Caption_OnPrimarySurface
}
