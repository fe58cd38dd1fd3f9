/*
 * A closed set of singletons, compared by identity. toString gives the bare state name, so Loaded
 * prints "Loaded".
 */
package app.ads

/** The interstitial ad's states, kept in AdManager.interstitialState. */
abstract class AdState {
    object Idle : AdState() {
        override fun toString() = "Idle"
    }

    object Loading : AdState() {
        override fun toString() = "Loading"
    }

    object Loaded : AdState() {
        override fun toString() = "Loaded"
    }

    object Shown : AdState() {
        override fun toString() = "Shown"
    }
}
