/*
 * Interstitial failure state that carries the SDK's error message.
 */
package app.ads

data class FailedAdState(val message: String) : AdState() {
    override fun toString() = "Failed(message=$message)"
}
