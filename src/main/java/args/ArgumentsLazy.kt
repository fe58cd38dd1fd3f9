package args

/** The fragment's navigation arguments, parsed on first use (`by navArgs()`). */
typealias ArgumentsLazy<A> = androidx.navigation.NavArgsLazy<A>
