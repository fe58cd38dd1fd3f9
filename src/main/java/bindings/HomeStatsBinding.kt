/*
 * Inflates the trivia home layout and looks up its buttons and stat texts once, at construction.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.obtarel.efikbible.R

/** Views of the trivia home screen (trivia_fragment_home). */
class HomeStatsBinding(@JvmField val root: View) {
    @JvmField val btnPlay: Button = root.findViewById(R.id.btn_play)
    @JvmField val btnTrivia: Button = root.findViewById(R.id.btn_trivia)
    @JvmField val btnSettings: Button = root.findViewById(R.id.btn_settings)
    @JvmField val btnTopDays: Button = root.findViewById(R.id.btn_top_days)
    @JvmField val btnAbout: Button = root.findViewById(R.id.btn_about)
    @JvmField val coinsText: TextView = root.findViewById(R.id.coins_text)
    @JvmField val levelText: TextView = root.findViewById(R.id.level_text)
    @JvmField val totalQuestionsText: TextView = root.findViewById(R.id.total_questions_text)
    @JvmField val correctAnswersText: TextView = root.findViewById(R.id.correct_answers_text)
    @JvmField val pointsText: TextView = root.findViewById(R.id.points_text)

    companion object {
        // @JvmStatic lets Java call HomeStatsBinding.inflate directly, without going through
        // Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            HomeStatsBinding(inflater.inflate(R.layout.trivia_fragment_home, parent, attachToParent))
    }
}
