/*
 * Holds one achievement's display fields, unlock flag and optional progress text; unlocked mirrors
 * isUnlocked.
 */
package app.trivia.flow

data class Achievement(
    val title: String,
    val description: String,
    val icon: FontStyle,
    val isUnlocked: Boolean,
    val progress: String?
) {
    val unlocked get() = isUnlocked
}
