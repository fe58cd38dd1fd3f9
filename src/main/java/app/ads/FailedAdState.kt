package app.ads

import settings.TextHelper

/**
 * Prints with the same Failed(...) text as FailedLoadResult, so both failures log alike.
 */
data class FailedAdState(val message: String) : TextHelper(0) {
    override fun toString() = "Failed(message=$message)"
}
