package com.jaltevio.core.resources

import com.jaltevio.R

object StyleResources {
    val ColorwayDefaultTheme = R.style.ColorwayDefaultTheme
}
