/*
 * Rebuilds the stats screen's achievement list from scratch. The container is cleared, then one
 * OptionCardView is built per achievement with an icon picked from its FontStyle, its title and
 * description, and colours for its locked or unlocked state. It reads the fragment binding with
 * !!, so it must run only while the fragment has a view.
 */
package app.trivia.flow

import android.view.View
import androidx.core.content.ContextCompat
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.ui.screens.StatsFragment

class StatsAchievementsUpdater(private val fragment: StatsFragment) {
    suspend fun update(achievements: List<Achievement>) {
        val binding = fragment.binding!!
        binding.achievementsContainer.removeAllViews()
        // An empty list leaves the container empty.
        for (a in achievements) {
            val card = OptionCardView(fragment.requireContext())
            // Every FontStyle constant has its icon here; FontStyle is a Java class, so the when
            // still needs an else branch.
            val iconRes = when (a.icon) {
                // The else branch shares the first-achievement icon with BUTTON.
                app.trivia.flow.FontStyle.SUBTITLE -> R.drawable.ic_achievement_master
                app.trivia.flow.FontStyle.BODY -> R.drawable.ic_achievement_curious
                app.trivia.flow.FontStyle.HEADING -> R.drawable.ic_achievement_level
                app.trivia.flow.FontStyle.ITALIC -> R.drawable.ic_achievement_wealthy
                app.trivia.flow.FontStyle.CAPTION -> R.drawable.ic_achievement_elite
                app.trivia.flow.FontStyle.CAPTION_BOLD -> R.drawable.ic_achievement_persistent
                app.trivia.flow.FontStyle.LABEL -> R.drawable.ic_achievement_expert
                app.trivia.flow.FontStyle.BUTTON -> R.drawable.ic_achievement_first
                app.trivia.flow.FontStyle.SMALL -> R.drawable.ic_achievement_streak
                app.trivia.flow.FontStyle.MONO -> R.drawable.ic_achievement_scholar
                app.trivia.flow.FontStyle.TITLE -> R.drawable.ic_achievement_coins
                else -> R.drawable.ic_achievement_first
            }
            card.iconView.setImageResource(iconRes)
            card.titleView.text = a.title
            card.subtitleView.text = a.description
            // Unlocked cards get the unlocked background, a medium-coloured icon tint and the
            // badge, and never show the progress line.
            if (a.unlocked) {
                card.setCardBackgroundColor(ContextCompat.getColor(card.context, R.color.trivia_unlocked_bg))
                card.iconView.setColorFilter(ContextCompat.getColor(card.context, R.color.trivia_medium))
                card.titleView.setTextColor(ContextCompat.getColor(card.context, R.color.trivia_text_primary))
                card.subtitleView.setTextColor(ContextCompat.getColor(card.context, R.color.trivia_text_secondary))
                card.badgeView.visibility = View.VISIBLE
                card.detailView.visibility = View.GONE
            } else {
                card.setCardBackgroundColor(ContextCompat.getColor(card.context, R.color.trivia_locked_bg))
                card.iconView.setColorFilter(ContextCompat.getColor(card.context, R.color.trivia_text_secondary))
                card.titleView.setTextColor(ContextCompat.getColor(card.context, R.color.trivia_text_secondary))
                card.subtitleView.setTextColor(ContextCompat.getColor(card.context, R.color.trivia_text_secondary))
                card.badgeView.visibility = View.GONE
                // A locked card shows its progress line only when progress is non-null; an empty
                // string still makes the line visible.
                a.progress?.let {
                    card.detailView.text = it
                    card.detailView.visibility = View.VISIBLE
                } ?: run {
                    card.detailView.visibility = View.GONE
                }
            }
            // The binding is read again on each pass, so losing the view partway through the loop
            // throws NullPointerException.
            fragment.binding!!.achievementsContainer.addView(card)
        }
    }
}
