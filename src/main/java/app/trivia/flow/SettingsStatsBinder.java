/*
 * A suspend lambda that receives one UserRecord at a time and fills the settings screen: it sets
 * the switch from the record and writes five statistics into labelled rows. Each row is found by
 * its own id inside rootView, and its value text inside that row. create copies the root view,
 * switch and fragment into a fresh instance holding the record, and invoke builds one per record
 * and runs it. A null record leaves the screen unchanged.
 */
package app.trivia.flow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obtarel.efikbible.R;
import com.obtarel.efikbible.trivia.ui.screens.SettingsFragment;

import app.data.UserRecord;

public final class SettingsStatsBinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Holds the record given to create, which invokeSuspend reads.
     */
    public Object stats;
    public final SwitchCompat toggle;
    public final SettingsFragment fragment;
    public final View rootView;

    public SettingsStatsBinder(View view, SwitchCompat switchCompat, kotlin.coroutines.Continuation continuation, SettingsFragment settingsFragment) {
        super(2, continuation);
        this.toggle = switchCompat;
        this.fragment = settingsFragment;
        this.rootView = view;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SettingsFragment settingsFragment = this.fragment;
        // The constructor takes its arguments in the order view, switch, continuation, fragment,
        // which differs from the field order.
        SettingsStatsBinder settingsStatsBinder = new SettingsStatsBinder(this.rootView, this.toggle, continuation, settingsFragment);
        settingsStatsBinder.stats = obj;
        return settingsStatsBinder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsStatsBinder) create((UserRecord) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        UserRecord stats = (UserRecord) this.stats;
        if (stats != null) {
            // The switch follows the record's toggleEnabled value on every emission, so a later
            // record can turn it off again.
            this.toggle.setChecked(stats.toggleEnabled);
            View view = rootView;
            // Every row uses the same child id, settings_item_value, so the value view is looked
            // up inside its own row; a search from rootView would find only the first match.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.stat_questions_answered);
            // A missing row or value view skips only that row, and the remaining rows are still
            // filled.
            if (linearLayout != null) {
                TextView textView = (TextView) linearLayout.findViewById(R.id.settings_item_value);
                if (textView != null) {
                    // With totalQuestions 50, the row shows "50 total questions".
                    textView.setText(stats.totalQuestions + " total questions");
                }
            }
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.stat_correct_answers);
            if (linearLayout2 != null) {
                TextView textView2 = (TextView) linearLayout2.findViewById(R.id.settings_item_value);
                if (textView2 != null) {
                    textView2.setText(stats.correctAnswers + " correct answers");
                }
            }
            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.stat_total_score);
            if (linearLayout3 != null) {
                TextView textView3 = (TextView) linearLayout3.findViewById(R.id.settings_item_value);
                if (textView3 != null) {
                    textView3.setText(stats.points + " points earned");
                }
            }
            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.stat_level);
            if (linearLayout4 != null) {
                TextView textView4 = (TextView) linearLayout4.findViewById(R.id.settings_item_value);
                if (textView4 != null) {
                    // With level 2, the row shows "Level 2".
                    textView4.setText("Level " + stats.level);
                }
            }
            LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.stat_coins);
            if (linearLayout5 != null) {
                TextView textView5 = (TextView) linearLayout5.findViewById(R.id.settings_item_value);
                if (textView5 != null) {
                    // With coins 15, the row shows "15 coins available".
                    textView5.setText(stats.coins + " coins available");
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
