/*
 * Builds the rewarded ad's state values as a small hierarchy under AdState: two DialogVisibility
 * instances, the Ready and Loading objects, and RewardEarnedUi. Idle is DISMISSED,
 * DialogLoading.LOADING is Loading, and DialogLoaded.LOADED is Ready. None of these classes
 * override equals, so states compare by identity.
 */
package app.quiz

/** The rewarded ad's state as the shop shows it (GameViewModel.dialogFlow). */
interface RewardAdState

interface DialogState : RewardAdState

abstract class AdState : DialogState {
    companion object {
        /** No ad on screen. */
        val Idle: AdState
            get() = DialogVisibility.DISMISSED
    }
}

/** The ad is closed (DISMISSED) or on screen (SHOWN). */
class DialogVisibility private constructor(private val name: String) : AdState() {
    /**
     * Returns the name given at construction, so DISMISSED prints as Dismissed.
     */
    override fun toString() = name

    companion object {
        @JvmField
        val DISMISSED = DialogVisibility("Dismissed")

        @JvmField
        val SHOWN = DialogVisibility("Shown")
    }
}

/** An ad is ready to show. */
object Ready : AdState() {
    override fun toString() = "Ready"
}

object DialogLoading {
    @JvmField
    val LOADING: AdState = Loading
}

object DialogLoaded {
    @JvmField
    val LOADED: AdState = Ready
}

/** The watched ad has given its reward. */
open class RewardAdFinished : AdState()

/**
 * With no equals override, each RewardEarnedUi instance differs from every other one.
 */
class RewardEarnedUi : RewardAdFinished() {
    override fun toString() = "RewardEarned"
}
