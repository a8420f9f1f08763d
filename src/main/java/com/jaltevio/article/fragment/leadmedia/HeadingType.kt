/*
 * Heading variants that LeadMediaPresenter chooses and passes to LeadMediaView.showHeading.
 */
package com.jaltevio.article.fragment.leadmedia

enum class HeadingType {
    NORMAL, LIVE, BREAKING, EXCLUSIVE
}
