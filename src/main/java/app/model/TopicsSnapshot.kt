/*
 * A list of topics together with the keys held as selected.
 */
package app.model

import com.jaltevio.domain.model.Topic

data class TopicsSnapshot(val topics: List<Topic>, val selectedKeys: List<String>)
