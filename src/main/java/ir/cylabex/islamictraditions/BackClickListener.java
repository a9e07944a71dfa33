/*
 * Click handler that finishes the activity held by the given ShowActions.
 */
package ir.cylabex.islamictraditions;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private ShowActions actions;

    BackClickListener(ShowActions a) {
        actions = a;
    }

    public final void onClick(View v) {
        actions.activity.finish();
    }
}
