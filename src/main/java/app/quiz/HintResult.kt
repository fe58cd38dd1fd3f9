/*
 * UI event with a hint's answer; coinsSpent defaults to 20.
 */
package app.quiz

data class HintResult(val answer: String, val coinsSpent: Int = 20) : UiEvent() {
    override fun toString(): String = "Hint(answer=$answer, coinsSpent=$coinsSpent)"
}
