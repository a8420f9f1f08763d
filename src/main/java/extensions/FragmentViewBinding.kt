/*
 * A delegate for fragment view bindings: it binds on first read and binds again after the fragment
 * gets a new view.
 */
package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made once per view: a new view gets a new binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val view = thisRef.requireView()
            // The cached binding is reused only when its root is this exact view; reading with no
            // view throws from requireView.
            return binding?.takeIf { it.root === view } ?: bind(view).also { binding = it }
        }
    }
