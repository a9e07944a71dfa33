/*
 * Click handler that opens the exit dialog of the given ShowActions, using its activity as the
 * dialog context.
 */
package ir.cylabex.islamictraditions;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    private ShowActions actions;

    ExitClickListener(ShowActions a) {
        actions = a;
    }

    public final void onClick(View v) {
        actions.showExitDialog(actions.activity);
    }
}
