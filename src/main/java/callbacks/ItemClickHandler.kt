package callbacks

/** What a MultiViewAdapter row does when tapped: it gets the row's item. */
typealias ItemClickHandler = (Any?) -> Any?
