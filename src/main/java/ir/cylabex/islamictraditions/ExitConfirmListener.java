/*
 * Dialog handler for agreeing to vote: it records the vote, opens the app's store page, and ends
 * the process.
 */
package ir.cylabex.islamictraditions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private ShowActions actions;

    ExitConfirmListener(ShowActions a) {
        actions = a;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        // markUserVoted commits synchronously, so the flag is on disk before System.exit below
        // stops the process; the next exit dialog then skips the vote request.
        actions.markUserVoted();

        // Open bazaar page
        Intent voteIntent = new Intent(Intent.ACTION_EDIT);
        voteIntent.setData(Uri.parse("bazaar://details?id=YOUR_PACKAGE_NAME"));
        actions.activity.startActivity(voteIntent);
        actions.activity.finish();
        System.exit(0);
    }
}
