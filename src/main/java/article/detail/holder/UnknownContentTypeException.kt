/*
 * Signals an unknown content type and names the given type in its message.
 */
package article.detail.holder

class UnknownContentTypeException(givenContentType: String) :
    IllegalStateException("unknown content type: ${givenContentType}")
