/*
 * Opens a promoted app's link when one banner view is tapped. The link array and index are fixed
 * at construction, so every tap opens links[index] in a view intent started from the ShowActions
 * activity.
 */
package ir.cylabex.islamictraditions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdImageClickListener implements View.OnClickListener {
    private ShowActions actions;
    private String[] links;
    private int index;

    AdImageClickListener(ShowActions a, String[] links, int index) {
        actions = a;
        this.links = links;
        this.index = index;
    }

    public final void onClick(View v) {
        // Open the promoted app's page
        actions.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[index])));
    }
}
