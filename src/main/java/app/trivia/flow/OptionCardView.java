package app.trivia.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class OptionCardView extends MaterialCardView {
    public final ImageView badgeView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The layout is attached to this card, so the lookups search only its children. A field is
     * null if the layout lacks that id.
     */
    public OptionCardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(2131558476, this, true);
        this.iconView = (ImageView) findViewById(2131361847);
        this.titleView = (TextView) findViewById(2131361849);
        this.subtitleView = (TextView) findViewById(2131361846);
        this.detailView = (TextView) findViewById(2131361848);
        this.badgeView = (ImageView) findViewById(2131362573);
    }

}
