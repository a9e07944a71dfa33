/*
 * Click handler that starts Show_Start, building the intent from the given context and launching
 * it through the ShowActions activity.
 */
package ir.cylabex.islamictraditions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    /**
     * This context is used only as the source of the intent; the activity that starts it comes
     * from actions.
     */
    private final Context context;
    private ShowActions actions;

    HomeClickListener(ShowActions a, Context c) {
        actions = a;
        context = c;
    }

    public final void onClick(View v) {
        Intent nextFile = new Intent(this.context, Show_Start.class);
        actions.activity.startActivity(nextFile);
    }
}
