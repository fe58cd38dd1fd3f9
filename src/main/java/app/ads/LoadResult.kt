/*
 * Singleton states and one data class for rewards share an abstract base, so a single when over a
 * LoadResult can match each of them.
 */
package app.ads

/** The rewarded ad's states, kept in AdManager.rewardedState. */
abstract class LoadResult

object RewardedLoading : LoadResult() {
    override fun toString() = "Loading"
}

object RewardedLoaded : LoadResult() {
    override fun toString() = "Loaded"
}

object RewardedShown : LoadResult() {
    override fun toString() = "Shown"
}

/**
 * Each singleton's toString prints a bare name, so RewardedLoading logs as "Loading" and
 * RewardedLoaded as "Loaded".
 */
object RewardedDismissed : LoadResult() {
    override fun toString() = "Dismissed"
}

/** The user watched the ad to the end and was given amount (of type) as the reward. */
data class RewardEarned(val amount: Int, val type: String) : LoadResult()
