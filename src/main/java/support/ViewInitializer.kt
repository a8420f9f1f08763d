/*
 * Walks up the view's class chain and stops at the first class whose name starts with android. For
 * each declared field that is not typed Any, it takes the first graph object that is an instance
 * of the field's type.
 */
package support

import com.jaltevio.NewsApplication

/**
 * Fills each still-empty field that [view]'s own classes declare (not the framework's) with the
 * app graph's object of that type.
 */
fun initializeView(view: Any) {
    val provided = NewsApplication.graph.provided()
    var type: Class<*>? = view.javaClass
    while (type != null && !type.name.startsWith("android")) {
        type.declaredFields.filter { it.type != Any::class.java }.forEach { field ->
            val value = provided.firstOrNull { field.type.isInstance(it) } ?: return@forEach
            field.isAccessible = true
            // Fields that already hold a value keep it.
            if (field.get(view) == null) field.set(view, value)
        }
        type = type.superclass
    }
}
