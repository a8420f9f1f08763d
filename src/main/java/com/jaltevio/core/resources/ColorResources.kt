package com.jaltevio.core.resources

import com.jaltevio.R

object ColorResources {
    val colorPrimaryOnly = R.color.colorPrimaryOnly
    val colorwayDefault = R.color.colorwayDefault
}
