/*
 * Finds the views of two trivia layouts once, at construction, and keeps them as fields. Each
 * companion inflate picks the layout, and a missing id makes construction throw, because the
 * fields are non-null.
 */
package app.trivia.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.ui.screens.OverviewCardView
import com.obtarel.efikbible.trivia.ui.screens.ProgressCardView

/** Views of the wrong-answer dialog (trivia_dialog_wrong_answer). */
class WrongAnswerDialogBinding(val root: View) {
    val coinsText: TextView = root.findViewById(R.id.wrong_answer_coins)
    val hintButton: MaterialButton = root.findViewById(R.id.btn_hint)
    val referenceButton: MaterialButton = root.findViewById(R.id.btn_reference)

    companion object {
        // No parent is passed, so the returned root is detached and whoever shows it must attach
        // it.
        fun inflate(inflater: LayoutInflater) = WrongAnswerDialogBinding(inflater.inflate(R.layout.trivia_dialog_wrong_answer, null, false))
    }
}

/** Views of the stats screen (trivia_fragment_stats). */
class StatsBinding(val root: View) {
    val achievementsContainer: ViewGroup = root.findViewById(R.id.achievements_container)
    val overviewCard: OverviewCardView = root.findViewById(R.id.overview_card)
    val progressCard: ProgressCardView = root.findViewById(R.id.progress_card)

    companion object {
        // When attachToParent is true, inflate returns the parent, so the lookups search the
        // parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StatsBinding(inflater.inflate(R.layout.trivia_fragment_stats, parent, attachToParent))
    }
}
