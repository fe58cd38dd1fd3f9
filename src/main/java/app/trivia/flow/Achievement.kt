package app.trivia.flow

import icons.ViewBindings

/**
 * progress is optional text and may be null; unlock status is held separately in isUnlocked.
 */
data class Achievement(
    val title: String,
    val description: String,
    val icon: ViewBindings,
    val isUnlocked: Boolean,
    val progress: String?
)
