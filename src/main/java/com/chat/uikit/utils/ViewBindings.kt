package com.chat.uikit.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of the fragment's view (the layout given to the Fragment), bound on first use and
 * again for each new view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Fragment.viewBindings(bindingClass: Class<T>): ReadOnlyProperty<Fragment, T> {
    val bind = bindingClass.getMethod("bind", View::class.java)
    var bound: Pair<View, T>? = null
    return ReadOnlyProperty { fragment, _ ->
        val view = fragment.requireView()
        bound?.takeIf { it.first === view }?.second
            ?: (bind.invoke(null, view) as T).also { bound = view to it }
    }
}

inline fun <reified T : ViewBinding> Fragment.viewBindings() = viewBindings(T::class.java)
