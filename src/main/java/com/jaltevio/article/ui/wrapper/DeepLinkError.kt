/*
 * Why a deep link could not be followed.
 */
package com.jaltevio.article.ui.wrapper

sealed class DeepLinkError {
    object ArticleNotFound : DeepLinkError()
    class InvalidUrl(val url: String) : DeepLinkError()
    class RequestError(val cause: Throwable) : DeepLinkError()
}
