/*
 * UI event delivering a question together with its display number.
 */
package app.quiz

import model.Question

data class QuestionState(val question: Question, val questionNumber: Int) : UiEvent() {
    override fun toString(): String = "Question(question=$question, questionNumber=$questionNumber)"
}
