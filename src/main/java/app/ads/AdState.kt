package app.ads

import settings.TextHelper

/** The interstitial ad's states, kept in AdManager.interstitialState. */
abstract class AdState : TextHelper(0) {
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
