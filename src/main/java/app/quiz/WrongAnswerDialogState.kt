/*
 * Wrong-answer dialog state; every flag defaults to false, so the dialog starts hidden.
 */
package app.quiz

data class WrongAnswerDialogState(
    val correctAnswer: String = "",
    val reference: String = "",
    val showDialog: Boolean = false,
    val showHint: Boolean = false,
    val showReference: Boolean = false
)
