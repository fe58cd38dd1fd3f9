package androidx.core.view

/** R8-merged lambda: made with what its kind captured (kind 2: a list row's holder and its bookmark entry); nothing reads it. */
class l_2(kind: Int, holder: Any?, entry: Any?)
