package app.ui.widget

/** A list row's lambda: made with what its kind captured (kind 2: a list row's holder and its bookmark entry); nothing reads it. */
class ListItemLambda(kind: Int, holder: Any?, entry: Any?)
