/*
 * Drives the app as a user would. start launches the launcher activity. clickRow and pickOption
 * perform a tap, then open through follow whatever screen it started. row renders a list row
 * through its adapter. start also runs AsyncTasks on the calling thread and sets SyncedDate to
 * today when it is missing, so nothing is fetched unless a test stores an older date first.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app's screens for the tests as a phone would, with AsyncTasks run in line. */
final class Screens {
    static SharedPreferences userData() {
        // The app's UserData preferences in private mode (0), which tests write before building
        // screens.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The manifest's launcher activity, as a phone's launcher starts it; synced today, so nothing is fetched. */
    static Show_Start start() throws Exception {
        // Each AsyncTask runs synchronously, so work started in onCreate is finished when setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The date is set only when absent, so a date written earlier by a test is kept.
        if (!userData().contains("SyncedDate")) {
            userData().edit().putString("SyncedDate", today()).commit();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ir.cylabex.islamictraditions");
        return (Show_Start) open(launch);
    }

    /** Opens the screen that an activity started last, with that intent. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each follow consumes
        // exactly one start.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name and taken through its lifecycle to resume with the same
        // intent, so getIntent sees the extras.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks a row of a screen's list, as a user taps it, and opens the screen that it starts. */
    static Activity clickRow(Activity screen, int listId, int position) throws Exception {
        ListView list = (ListView) screen.findViewById(listId);
        // The row's position is passed as the id too, as a real tap would.
        list.performItemClick(row(screen, listId, position), position, position);
        return follow(screen);
    }

    /** The row that a screen's list shows at a position, as its adapter makes it. */
    static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // A null old view makes the adapter build a new row on each call, so current data and
        // preferences show.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** Clicks the settings button and gives back the options menu that it opened. */
    static Menu openOptions(Activity screen) {
        screen.findViewById(R.id.settingBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options panel state is read from the window by reflection, and the assertion
        // confirms that the button opened it.
        Object panel = ReflectionHelpers.callInstanceMethod(screen.getWindow(), "getPanelState",
                from(int.class, Window.FEATURE_OPTIONS_PANEL), from(boolean.class, false));
        assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
        return ReflectionHelpers.getField(panel, "menu");
    }

    /** Picks an item of the screen's options menu and opens the screen that it starts. */
    static Activity pickOption(Activity screen, int itemId) throws Exception {
        screen.onOptionsItemSelected(openOptions(screen).findItem(itemId));
        return follow(screen);
    }

    /** Picasso decodes on its own threads and hands the picture over as the clock moves: wait for it. */
    static Drawable picture(ImageView view) throws InterruptedException {
        // Up to 100 rounds of a 10 ms sleep and 250 ms of looper time; returns null if no picture
        // arrived.
        for (int tries = 0; view.getDrawable() == null && tries < 100; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return view.getDrawable();
    }
}
