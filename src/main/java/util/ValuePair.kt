package util

typealias ValuePair<A, B> = Pair<A, B>
