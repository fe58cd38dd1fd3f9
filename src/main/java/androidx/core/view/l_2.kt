package androidx.core.view

/** R8-merged lambda: keeps what its kind captured (kind 2: a list row's holder and its bookmark entry). */
class l_2(val kind: Int, val holder: Any?, val entry: Any?)
