/*
 * The view id of the article tag button.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object IdResources {
    val btnArticleDetailTag = R.id.btnArticleDetailTag
}
