package com.jaltevio.article.fragment.ad

import android.view.View

/**
 * A publisher ad kept while the screen lives, so a recycled holder shows the same ad view.
 */
class PublisherAdItem(val view: View?)
