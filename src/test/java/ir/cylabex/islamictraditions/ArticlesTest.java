/*
 * Drives the article screens against the bundled database: what each category and menu row lists,
 * how rows show read, bookmark and lock state, and how free and locked articles open. rows() turns
 * a list into one string of ids, with "L" after locked ones, so "4 5L " means article 4 is free
 * and article 5 is locked. Lock state follows the UserHasVoted and PremiumUser preferences.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    /** Main menu row 0, then a category's row. */
    private static Activity category(int position) throws Exception {
        Activity categories = Screens.clickRow(Screens.start(), R.id.firstPageMenu, 0);
        return Screens.clickRow(categories, R.id.list, position);
    }

    /** The article ids of a list, and a lock mark ("L") after each locked one. */
    private static String rows(Activity list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ((ListView) list.findViewById(R.id.list)).getCount(); i++) {
            View row = Screens.row(list, R.id.list, i);
            rows.append(((TextView) row.findViewById(R.id.poemID)).getText());
            // Each id is followed by "L " or a single space, so an empty list gives "" and a
            // one-row list gives "1 ".
            rows.append(row.findViewById(R.id.lockPoem).getVisibility() == View.VISIBLE ? "L " : " ");
        }
        return rows.toString();
    }

    @Test
    public void categoriesAndMenuRowsListTheirArticles() throws Exception {
        Show_Start start = Screens.start();
        Activity categories = Screens.clickRow(start, R.id.firstPageMenu, 0);
        assertEquals(start.getString(R.string.myCatList), Screens.text(categories, R.id.pageTitle));
        assertEquals(3, ((ListView) categories.findViewById(R.id.list)).getCount());

        Activity family = Screens.clickRow(categories, R.id.list, 1);
        // Category row 1 carries level "2", and its list shows article 4 free and article 5
        // locked.
        assertEquals("2", family.getIntent().getStringExtra("CatLevel"));
        assertEquals("4 5L ", rows(family));
        // Menu rows 1 and 2 list CatID "1" and "2" at level "3", giving "1 3L " and "2L 5L ".
        assertEquals("1 3L ", rows(Screens.clickRow(start, R.id.firstPageMenu, 1)));
        assertEquals("2L 5L ", rows(Screens.clickRow(start, R.id.firstPageMenu, 2)));

        family.findViewById(R.id.BackBtn).performClick();
        assertTrue(family.isFinishing());
    }

    @Test
    public void rowsShowReadBookmarkAndLockRules() throws Exception {
        // Read and bookmark are stored before the list is built, so its rows show them.
        TraditionsDatabase database = new TraditionsDatabase(Screens.start());
        database.markRead("1");
        database.setBookmarked("1", true);
        Activity list = category(0);

        View read = Screens.row(list, R.id.list, 0);
        // Article 1, read and bookmarked, shows an italic title and a bookmark icon; row 1,
        // neither read nor bookmarked, stays bold with no icon.
        assertEquals(Typeface.ITALIC, ((TextView) read.findViewById(R.id.poemTitle)).getTypeface().getStyle());
        assertNotNull(((ImageView) read.findViewById(R.id.bookmarked)).getDrawable());
        View unread = Screens.row(list, R.id.list, 1);
        assertEquals(Typeface.BOLD, ((TextView) unread.findViewById(R.id.poemTitle)).getTypeface().getStyle());
        assertNull(((ImageView) unread.findViewById(R.id.bookmarked)).getDrawable());

        // For a free user articles 2 and 3 are locked. Voting ("YaH!!!") unlocks 2, and premium
        // ("YES!") unlocks all, even with UserHasVoted set back to "No".
        assertEquals("1 2L 3L ", rows(list));
        // The same list is rendered again after each change, because rows() asks the adapter for
        // new row views.
        Screens.userData().edit().putString("UserHasVoted", "YaH!!!").commit();
        assertEquals("1 2 3L ", rows(list));
        Screens.userData().edit().putString("UserHasVoted", "No").putString("PremiumUser", "YES!").commit();
        assertEquals("1 2 3 ", rows(list));
    }

    @Test
    public void freeArticleIsShownReadAndBookmarked() throws Exception {
        Activity list = category(0);
        Activity article = Screens.clickRow(list, R.id.list, 0);
        assertEquals("راستگویی", Screens.text(article, R.id.pageTitle));
        assertTrue(Screens.text(article, R.id.pageText).contains("راستگویی دل را آرام می‌کند"));
        new Instrumentation().callActivityOnResume(list); // back on the list
        // The resume rebuilt the adapter, so row 0 now shows the article as read.
        TextView title = (TextView) Screens.row(list, R.id.list, 0).findViewById(R.id.poemTitle);
        assertEquals(Typeface.ITALIC, title.getTypeface().getStyle());
        // The read item lists only article 1, the one just opened.
        assertEquals("1 ", rows(Screens.pickOption(article, R.id.readItem)));

        // Each click toggles the box, and its listener writes at once: the bookmarked list is "1 "
        // after one click and empty after the second.
        View bookmark = article.findViewById(R.id.bookmarkBox);
        bookmark.performClick();
        assertEquals("1 ", rows(Screens.pickOption(article, R.id.bookmarkedItem)));
        bookmark.performClick();
        assertEquals("", rows(Screens.pickOption(article, R.id.bookmarkedItem)));
    }

    @Test
    public void lockedArticleOpensPremiumPageUntilUserIsPremium() throws Exception {
        Activity list = category(0);
        // For a free user row 2 is locked, so Show_Article finishes and starts Show_Premium with
        // the article's title and the premium message.
        Activity locked = Screens.clickRow(list, R.id.list, 2);
        assertTrue(locked.isFinishing());
        Activity premium = Screens.follow(locked);
        assertTrue(premium instanceof Show_Premium);
        assertEquals("شکیبایی", Screens.text(premium, R.id.pageTitle));
        assertEquals(premium.getString(R.string.premiumMessage), Screens.text(premium, R.id.pageText));
        assertEquals("", rows(Screens.pickOption(premium, R.id.readItem)));

        Screens.userData().edit().putString("PremiumUser", "YES!").commit();
        Activity shown = Screens.clickRow(list, R.id.list, 2);
        assertFalse(shown.isFinishing());
        assertTrue(Screens.text(shown, R.id.pageText).contains("شکیبایی برای ایمان"));
    }

    @Test
    public void premiumOfferRowAndAboutPage() throws Exception {
        // Row 0 of the third category leads to Show_Premium, titled with that row's title.
        Activity offer = Screens.clickRow(category(2), R.id.list, 0);
        assertTrue(offer instanceof Show_Premium);
        assertEquals("نسخه کامل برنامه", Screens.text(offer, R.id.pageTitle));

        // The about option works from any inner screen, here the premium page.
        Activity about = Screens.pickOption(offer, R.id.aboutUsItem);
        assertTrue(about instanceof Show_About);
        assertEquals(about.getString(R.string.myAboutUS), Screens.text(about, R.id.pageTitle));
        assertEquals(about.getString(R.string.aboutText), Screens.text(about, R.id.pageText));
    }
}
