/*
 * Ad state holding the message of a failed ad.
 */
package app.quiz

data class Failed(val message: String) : AdState()
