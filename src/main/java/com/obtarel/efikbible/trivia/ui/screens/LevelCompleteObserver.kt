/*
 * Writes the score from the fragment's navigation arguments into its score text view.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.widget.TextView
import app.trivia.flow.LevelCompleteFragmentArgs
import com.obtarel.efikbible.trivia.R

/** Shows the score of the round that brought the player here. */
suspend fun LevelCompleteObserver(fragment: LevelCompleteFragment) {
    val score = LevelCompleteFragmentArgs.fromBundle(fragment.requireArguments()).score
    // view is null before onCreateView and after onDestroyView, and then nothing is written.
    fragment.view?.findViewById<TextView>(R.id.level_score_text)?.text = "Score: $score"
}
