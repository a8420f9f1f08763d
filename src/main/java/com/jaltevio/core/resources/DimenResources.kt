/*
 * Dimension resource ids, exposed as object properties.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object DimenResources {
    val viewMarginSmall = R.dimen.viewMarginSmall
    /**
     * The margin the cover, tag and paragraph views use for padding.
     */
    val viewMargin = R.dimen.viewMargin
    val viewMarginLarge = R.dimen.viewMarginLarge
    val textSizeH5 = R.dimen.textSizeH5
    val textSizeBody1 = R.dimen.textSizeBody1
    val placeholder_logo_large_height = R.dimen.placeholder_logo_large_height
}
