/*
 * Lets code here use the data layer's Question type under the same name.
 */
package model

typealias Question = app.data.Question
