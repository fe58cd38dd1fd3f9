package app.quiz

import android.util.Log

// Logs the type of each emitted UI event
suspend fun EmitStateLogger(value: UiEvent) {
    // Logs only the simple class name under tag GameVM, never the event's contents.
    Log.d("GameVM", "Emitting state: ${value::class.simpleName}")
}
