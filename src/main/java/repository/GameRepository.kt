/*
 * Exposes the quiz package's GameRepository under this package's name.
 */
package repository

typealias GameRepository = app.quiz.GameRepository
