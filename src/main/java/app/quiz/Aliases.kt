package app.quiz

typealias Question = app.data.Question

/** The game view model under the name the game screen's helpers use. */
typealias QuizViewModel = GameViewModel2
