// Stand-in for androidx.core.view's `children` extension (core-ktx): the child views of a ViewGroup in order.
@file:JvmName("ViewGroupKt")

package androidx.core.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
