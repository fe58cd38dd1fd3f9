/*
 * Inflates the game layout and hands its three child views to the constructor, which exposes them
 * as Java fields.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obtarel.efikbible.R

/** Views of the trivia game screen (trivia_fragment_game). */
class TriviaFragmentGameBinding(
    @JvmField val root: View,
    @JvmField val contentContainer: ViewGroup,
    @JvmField val coinsView: TextView,
    @JvmField val levelView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TriviaFragmentGameBinding {
            val root = inflater.inflate(R.layout.trivia_fragment_game, parent, attachToParent)
            // The lookups run on what inflate returns, which is the parent when attachToParent is
            // true and a parent is given; a missing id makes the non-null parameters throw.
            return TriviaFragmentGameBinding(root, root.findViewById(R.id.content_container), root.findViewById(R.id.coins_view), root.findViewById(R.id.level_view))
        }
    }
}
