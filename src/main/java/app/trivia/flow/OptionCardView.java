/*
 * A Material card that inflates the achievement-card layout into itself and keeps references to
 * its icon, title, description, progress and badge views, which callers then fill.
 */
package app.trivia.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obtarel.efikbible.R;

public final class OptionCardView extends MaterialCardView {
    public final ImageView badgeView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public OptionCardView(Context context) {
        // Uses no attribute set and a default style attribute of 0, so the card's appearance comes
        // from the inflated layout and the theme.
        super(context, null, 0);
        // Inflation must come before the lookups below, because findViewById searches only views
        // already attached under this card, and attaching to this makes them its children.
        LayoutInflater.from(context).inflate(R.layout.trivia_achievement_card, this, true);
        this.iconView = (ImageView) findViewById(R.id.achievement_icon);
        this.titleView = (TextView) findViewById(R.id.achievement_title);
        this.subtitleView = (TextView) findViewById(R.id.achievement_description);
        this.detailView = (TextView) findViewById(R.id.achievement_progress);
        this.badgeView = (ImageView) findViewById(R.id.unlocked_badge);
    }

}
