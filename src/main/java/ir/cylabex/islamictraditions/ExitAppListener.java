/*
 * Ends the app from a dialog button. It closes the dialog, finishes the activity held by
 * ShowActions, then stops the whole process with System.exit.
 */
package ir.cylabex.islamictraditions;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    private ShowActions actions;

    ExitAppListener(ShowActions a) {
        actions = a;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        actions.activity.finish();
        System.exit(0);
    }
}
