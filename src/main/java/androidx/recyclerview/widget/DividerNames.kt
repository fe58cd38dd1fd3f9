package androidx.recyclerview.widget

import android.content.Context

/** R8 name of DividerItemDecoration built with its constant VERTICAL orientation. */
fun w_2(context: Context?): DividerItemDecoration =
    DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
