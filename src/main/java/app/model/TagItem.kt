/*
 * A tag paired with its isSeen flag.
 */
package app.model

import com.jaltevio.domain.model.Tag

data class TagItem(val tag: Tag, val isSeen: Boolean)
