/*
 * An immutable snapshot of the player's row, whose defaults describe a fresh player: no coins or
 * counts, level 1, music on, and no last question. The player row itself is created with these
 * defaults, stamped with one time for both created and updated.
 */
package app.data

/**
 * The single row (id 1) of the trivia `user` table. The other names callers read are kept as
 * fields too: level, totalQuestions/totalAttempts, points (the total score), score/totalCorrect (the
 * correct answers, as the game counts its score), toggleEnabled, streak.
 */
data class UserRecord(
    @JvmField val id: Int = 1,
    @JvmField val coins: Int = 0,
    @JvmField val currentLevel: Int = 1,
    @JvmField val questionsAnswered: Int = 0,
    @JvmField val correctAnswers: Int = 0,
    @JvmField val totalScore: Int = 0,
    @JvmField val musicEnabled: Boolean = true,
    @JvmField val lastQuestionId: Int? = null,
    @JvmField val createdAt: Long = 0L,
    @JvmField val updatedAt: Long = 0L,
    @JvmField val currentStreak: Int = 0,
) {
    /**
     * The alias fields are computed when the constructor runs, so copy(currentLevel = 3) also
     * gives level 3. totalQuestions and totalAttempts always hold the same number.
     */
    @JvmField val level = currentLevel
    @JvmField val totalQuestions = questionsAnswered
    @JvmField val totalAttempts = questionsAnswered
    @JvmField val score = correctAnswers
    @JvmField val points = totalScore
    @JvmField val totalCorrect = correctAnswers
    @JvmField val toggleEnabled = musicEnabled
    @JvmField val streak = currentStreak
}
