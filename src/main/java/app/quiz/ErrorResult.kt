/*
 * UI event carrying an error message, printed as Error(message=…).
 */
package app.quiz

data class ErrorResult(val message: String) : UiEvent() {
    override fun toString(): String = "Error(message=$message)"
}
