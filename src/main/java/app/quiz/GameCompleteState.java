/*
 * Immutable game-over state holding the final score and the number of questions answered, with
 * value equality over both fields.
 */
package app.quiz;

public final class GameCompleteState extends GameState {
    public final int finalScore;
    public final int questionsAnswered;

    public GameCompleteState(int finalScore, int questionsAnswered) {
        this.finalScore = finalScore;
        this.questionsAnswered = questionsAnswered;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameCompleteState)) {
            return false;
        }
        GameCompleteState GameCompleteState = (GameCompleteState) other;
        return this.finalScore == GameCompleteState.finalScore && this.questionsAnswered == GameCompleteState.questionsAnswered;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as finalScore * 31 + questionsAnswered, so (3, 4) gives 97; int
        // overflow wraps, which keeps the hash consistent with equals.
        return (this.finalScore * 31) + this.questionsAnswered;
    }

    @Override
    public final String toString() {
        // For (3, 4) this prints "GameComplete(finalScore=3, questionsAnswered=4)".
        StringBuilder sb = new StringBuilder("GameComplete(finalScore=");
        sb.append(this.finalScore);
        sb.append(", questionsAnswered=");
        sb.append(this.questionsAnswered);
        sb.append(')');
        return sb.toString();
    }
}
