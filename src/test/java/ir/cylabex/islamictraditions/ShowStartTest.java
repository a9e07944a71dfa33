/*
 * Checks the start screen: its seven-row menu with exit as the last row, the four-item options
 * menu, the exit dialog from both the exit button and the back key, and where each menu row and
 * option sends the user by title, CatLevel and CatID extras.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowStartTest {
    @Test
    public void startScreenShowsBarMenuAndExitDialog() throws Exception {
        Show_Start activity = Screens.start();

        ListView menu = (ListView) activity.findViewById(R.id.firstPageMenu);
        assertEquals(7, menu.getAdapter().getCount());
        // Row 6, the last, must show the exit title and an icon that finished loading.
        View row = menu.getAdapter().getView(6, null, menu);
        assertEquals(activity.getString(R.string.myExit),
                ((TextView) row.findViewById(R.id.firstMenuTitle)).getText().toString());
        assertNotNull(Screens.picture((ImageView) row.findViewById(R.id.firstMenuIcon)));

        assertEquals(4, Screens.openOptions(activity).size());

        activity.findViewById(R.id.exitBtn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog is dismissed first, so the next check proves that the back key shows a new
        // one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        Show_Start activity = Screens.start();
        ListView menu = (ListView) activity.findViewById(R.id.firstPageMenu);
        // Each route gives the expected class, CatLevel and CatID, with null marking an extra that
        // is not set.
        String[][] routes = {
                {"Show_Cat1", null, null}, {"Show_ArticleList", "3", "1"}, {"Show_ArticleList", "3", "2"},
                {"Show_ArticleList", "bookmarked", "1000"}, {"Show_About", null, null}};
        int[] titles = {R.string.myCatList, R.string.myPolice, R.string.mySMS, R.string.myFavorite, R.string.myAboutUS};

        for (int row = 0; row < routes.length; row++) {
            // A null view is enough, because the listener reads only the position and the
            // adapter's item.
            menu.performItemClick(null, row, row);
            // Each intent is taken off the queue, so every row is checked against its own start.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("." + routes[row][0], next.getComponent().getShortClassName());
            assertEquals(routes[row][1], next.getStringExtra("CatLevel"));
            assertEquals(routes[row][2], next.getStringExtra("CatID"));
            assertEquals(activity.getString(titles[row]), next.getStringExtra("PageTitle"));
        }
        // Row 5 starts the products link with no screen class; row 6 starts nothing and opens the
        // exit dialog.
        menu.performItemClick(null, 5, 5);
        assertEquals(ShowActions.OUR_PRODUCTS_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        menu.performItemClick(null, 6, 6);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void optionsMenuItemsOpenTheirScreens() throws Exception {
        Show_Start activity = Screens.start();
        Menu options = Screens.openOptions(activity);

        // Options build the same kinds of intents as menu rows, and the read item uses level
        // "readItem" with its own title.
        activity.onOptionsItemSelected(options.findItem(R.id.bookmarkedItem));
        assertEquals("bookmarked", shadowOf(activity).getNextStartedActivity().getStringExtra("CatLevel"));
        activity.onOptionsItemSelected(options.findItem(R.id.readItem));
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals("readItem", read.getStringExtra("CatLevel"));
        assertEquals(activity.getString(R.string.myReadItem), read.getStringExtra("PageTitle"));
        activity.onOptionsItemSelected(options.findItem(R.id.aboutUsItem));
        assertEquals(".Show_About", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        activity.onOptionsItemSelected(options.findItem(R.id.ourProducts));
        assertEquals(ShowActions.OUR_PRODUCTS_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
