/*
 * Carries one of three screen states; a when over its subclasses is exhaustive because the class
 * is sealed, and only Success holds data.
 */
package app.quiz

/** A value a screen waits for: loading, loaded (data) or failed (errorCode, errorMessage()). */
sealed class Resource<out T>(val data: T?, val errorCode: Int?, private val message: String?) {
    class Loading : Resource<Nothing>(null, null, null)
    class Success<T>(data: T) : Resource<T>(data, null, null)
    class Failure(errorCode: Int?, message: String?) : Resource<Nothing>(null, errorCode, message)

    fun errorMessage(): String? = message
}
