/*
 * Dialog button handler that only cancels its dialog; the ShowActions argument is accepted but not
 * kept.
 */
package ir.cylabex.islamictraditions;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(ShowActions a) {
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
