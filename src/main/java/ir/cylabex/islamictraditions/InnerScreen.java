/*
 * Gives every inner screen the same setup. Subclasses call setupScreen, or showPage, from
 * onCreate; this inflates the layout, sets the title and builds a ShowActions that wires the bar
 * buttons and banner. The actions field stays null until then, so the options menu handler relies
 * on setupScreen having run first.
 */
package ir.cylabex.islamictraditions;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Every screen but the start: its page title and top bar (back, settings, exit, and the promoted
 * app or, for a premium user, the home button), and the options menu.
 */
abstract class InnerScreen extends Activity {
    ShowActions actions;

    final void setupScreen(int layoutId, CharSequence title) {
        setContentView(layoutId);
        ((TextView) findViewById(R.id.pageTitle)).setText(title);

        actions = new ShowActions(this);
        actions.setupBackButton();
        actions.setupSettingsButton();
        actions.setupExitButton();
        actions.setupAds(this, false);
    }

    /**
     * Used by the article, about and premium screens: one show_text layout, with the body placed
     * in its pageText view.
     */
    final void showPage(CharSequence title, CharSequence text) {
        setupScreen(R.layout.show_text, title);
        ((TextView) findViewById(R.id.pageText)).setText(text);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        actions.handleMenuItem(item, this);
        // The base class still gets the item after ShowActions has acted on it.
        return super.onOptionsItemSelected(item);
    }
}
