/*
 * Lets trivia code name the chapters view model without importing chapters.
 */
package app.trivia.state

typealias ViewModelState = chapters.ViewModelState
