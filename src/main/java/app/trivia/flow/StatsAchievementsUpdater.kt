package app.trivia.flow

import android.view.View
import androidx.core.content.ContextCompat
import com.obtarel.efikbible.trivia.ui.screens.StatsFragment

/**
 * Rebuilds the achievements list as one card per achievement. The binding must be non-null
 * whenever update runs, or the !! throws.
 */
class StatsAchievementsUpdater(private val fragment: StatsFragment) {
    suspend fun update(achievements: List<Achievement>) {
        val binding = fragment.binding!!
        // Clearing first makes each call replace the whole list rather than append duplicates of
        // earlier cards.
        binding.achievementsContainer.removeAllViews()
        for (a in achievements) {
            val card = OptionCardView(fragment.requireContext())
            // Every FontStyle constant has its icon here; FontStyle is a Java class, so the when
            // still needs an else branch.
            val iconRes = when (a.icon) {
                app.trivia.flow.FontStyle.SUBTITLE -> 2131230945
                app.trivia.flow.FontStyle.BODY -> 2131230942
                app.trivia.flow.FontStyle.HEADING -> 2131230980
                app.trivia.flow.FontStyle.ITALIC -> 2131230984
                app.trivia.flow.FontStyle.CAPTION -> 2131230963
                app.trivia.flow.FontStyle.CAPTION_BOLD -> 2131230991
                app.trivia.flow.FontStyle.LABEL -> 2131230975
                app.trivia.flow.FontStyle.BUTTON -> 2131230923
                app.trivia.flow.FontStyle.SMALL -> 2131230962
                app.trivia.flow.FontStyle.MONO -> 2131230943
                app.trivia.flow.FontStyle.TITLE -> 2131230990
                else -> 2131230923
            }
            card.iconView.setImageResource(iconRes)
            card.titleView.text = a.title
            card.subtitleView.text = a.description
            // Unlocked cards show the badge and never the detail line. Locked cards hide the
            // badge.
            if (a.unlocked) {
                card.setCardBackgroundColor(ContextCompat.getColor(card.context, 2131100728))
                card.iconView.setColorFilter(ContextCompat.getColor(card.context, 2131100727))
                card.titleView.setTextColor(ContextCompat.getColor(card.context, 2131100721))
                card.subtitleView.setTextColor(ContextCompat.getColor(card.context, 2131100722))
                card.badgeView.visibility = View.VISIBLE
                card.detailView.visibility = View.GONE
            } else {
                card.setCardBackgroundColor(ContextCompat.getColor(card.context, 2131100766))
                card.iconView.setColorFilter(ContextCompat.getColor(card.context, 2131100722))
                card.titleView.setTextColor(ContextCompat.getColor(card.context, 2131100722))
                card.subtitleView.setTextColor(ContextCompat.getColor(card.context, 2131100722))
                card.badgeView.visibility = View.GONE
                // A locked card shows the detail line only when progress text exists. Null
                // progress hides it.
                a.progress?.let {
                    card.detailView.text = it
                    card.detailView.visibility = View.VISIBLE
                } ?: run {
                    card.detailView.visibility = View.GONE
                }
            }
            fragment.binding!!.achievementsContainer.addView(card)
        }
    }
}
