package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** R8 name of LifecycleOwner.whenStarted. */
@Suppress("DEPRECATION")
suspend fun <T> LifecycleOwner.h(block: suspend CoroutineScope.() -> T): T = whenStarted(block)
