/*
 * Rewarded failure result that carries the SDK's error message.
 */
package app.ads

data class FailedLoadResult(
    @JvmField val message: String
) : LoadResult() {
    override fun toString() = "Failed(message=$message)"
}
