/*
 * Click handler that opens the options menu of the activity held by the given ShowActions.
 */
package ir.cylabex.islamictraditions;

import android.view.View;

final class OptionsClickListener implements View.OnClickListener {
    private ShowActions actions;

    OptionsClickListener(ShowActions a) {
        actions = a;
    }

    public final void onClick(View v) {
        actions.activity.openOptionsMenu();
    }
}
