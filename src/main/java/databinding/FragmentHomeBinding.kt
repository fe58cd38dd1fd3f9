/*
 * Exposes bindings.HomeStatsBinding under the name FragmentHomeBinding in this package.
 */
package databinding

typealias FragmentHomeBinding = bindings.HomeStatsBinding
