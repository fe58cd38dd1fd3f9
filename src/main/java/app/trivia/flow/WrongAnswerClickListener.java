/*
 * Handles the two buttons of the wrong-answer dialog by action code, each gated on the threshold
 * value. When the value is high enough, the listener sends a fragment result naming the chosen
 * action and closes the dialog. Otherwise it navigates to the shop and closes the dialog.
 */
package app.trivia.flow;

import android.util.Log;
import android.view.View;

import com.obtarel.efikbible.R;
import com.obtarel.efikbible.trivia.ui.screens.WrongAnswerDialogFragment;

public final class WrongAnswerClickListener implements View.OnClickListener {

    public final WrongAnswerDialogFragment fragment;
    public final int action;
    /**
     * Compared against 20 for action 0 and against 10 for the default action, so a value of 15
     * allows only the second.
     */
    public final int threshold;
    public final androidx.navigation.NavController navigator;

    public WrongAnswerClickListener(int threshold, WrongAnswerDialogFragment wrongAnswerDialogFragment, androidx.navigation.NavController navigator, int action) {
        this.action = action;
        this.threshold = threshold;
        this.fragment = wrongAnswerDialogFragment;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int n = threshold;
                // A hint needs at least 20; otherwise navigate away instead.
                if (n >= 20) {
                    Log.d("HintFlow", "viewHint() Button clicked");
                    // The parent fragment manager delivers this bundle to whichever listener is
                    // registered for the key "WRONG_ANSWER_DIALOG_RESULT", with action "hint".
                    fragment.getParentFragmentManager().setFragmentResult("WRONG_ANSWER_DIALOG_RESULT", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("action", "hint")));
                    fragment.dismiss();
                } else {
                    // Uses the navigator passed in rather than one looked up from the dialog, and
                    // dismisses after navigating.
                    navigator.navigate(R.id.action_gameFragment_to_shopFragment, null);
                    fragment.dismiss();
                }
                return;
            default:
                n = threshold;
                // A reference needs at least 10; otherwise navigate away instead.
                if (n >= 10) {
                    // Sends the same result key with action "reference", so a single listener can
                    // tell the two buttons apart by that value.
                    fragment.getParentFragmentManager().setFragmentResult("WRONG_ANSWER_DIALOG_RESULT", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("action", "reference")));
                    fragment.dismiss();
                } else {
                    navigator.navigate(R.id.action_gameFragment_to_shopFragment, null);
                    fragment.dismiss();
                }
                break;
        }
    }
}
