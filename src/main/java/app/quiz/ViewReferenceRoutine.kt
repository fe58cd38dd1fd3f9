/*
 * Adapts the view model's viewReference call into a suspending function that can be launched in a
 * coroutine scope.
 */
package app.quiz

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Asks for the reference of the current question. */
class ViewReferenceRoutine(private val viewModel: QuizViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.viewReference()
}
