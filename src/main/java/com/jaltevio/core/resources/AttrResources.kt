/*
 * Theme attribute ids exposed through one object.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object AttrResources {
    val colorwayDefault = R.attr.colorwayDefault
    val standardTagButtonStyle = R.attr.standardTagButtonStyle
}
