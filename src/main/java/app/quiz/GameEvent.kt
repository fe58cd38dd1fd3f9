/*
 * Defines the game screen's event type. The companion's factories share their names with top-level
 * app.quiz classes and return instances of them. So GameEvent.QuestionState(q, n) reads like a
 * nested constructor but yields app.quiz.QuestionState. Only Error and AnswerReview are nested
 * here.
 */
package app.quiz

import app.data.Question

/**
 * What the game screen shows. The names the view model builds (GameEvent.QuestionState(...), ...)
 * create the top-level event classes that GameEventEmitter renders.
 */
interface GameEvent {
    /** An error reported by the repository; the view model shows it as an ErrorResult. */
    data class Error(val message: String) : GameEvent

    /**
     * AnswerReview is one shared instance, so a StateFlow already holding it drops a second
     * AnswerReview.
     */
    object AnswerReview : GameEvent

    companion object {
        /**
         * Returns the Loading object on every call, so Idle and Loading are the same value.
         */
        val Idle: GameEvent get() = Loading

        fun QuestionState(question: Question, questionNumber: Int): GameEvent =
            app.quiz.QuestionState(question, questionNumber)

        fun GameCompleteState(finalScore: Int, questionsAnswered: Int): GameEvent =
            app.quiz.GameCompleteState(finalScore, questionsAnswered)

        fun ErrorResult(message: String): GameEvent = app.quiz.ErrorResult(message)

        fun HintResult(answer: String): GameEvent = app.quiz.HintResult(answer)

        /**
         * The factory takes the book number first, but the class takes referenceText first. Named
         * arguments keep each value in its place.
         */
        fun ReferenceResult(bookNumber: Int, chapter: Int, verse: Int, referenceText: String, bookName: String): GameEvent =
            app.quiz.ReferenceResult(referenceText, bookNumber = bookNumber, chapter = chapter, verse = verse, bookName = bookName)
    }
}

/** The game events that carry a result of the player's actions. */
abstract class UiEvent : GameEvent

/** A round's result, made with its score and questions (which nothing reads); with no arguments, the parent of GameCompleteState. */
open class GameState(score: Int = 0, answered: List<Any?> = emptyList()) : UiEvent()
