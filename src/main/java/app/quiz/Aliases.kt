/*
 * Lets code in app.quiz refer to app.data.Question as plain Question.
 */
package app.quiz

typealias Question = app.data.Question
