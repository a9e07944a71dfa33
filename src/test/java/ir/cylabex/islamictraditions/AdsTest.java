/*
 * Checks the promotion banner. A free user sees one promoted app whose name, logo and link share
 * an index in the resource arrays. A premium user sees no banner, Adad is disabled, and inner
 * screens get a home button back to the start screen.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import ir.adad.Adad;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerShowsOnePromotedAppAndOpensItsLink() throws Exception {
        // Adad.disabled is static and may still be set from an earlier test, so it is cleared
        // before the start screen is built.
        Adad.setDisabled(false);
        Show_Start start = Screens.start();
        assertFalse(Adad.disabled);
        String[] names = start.getResources().getStringArray(R.array.appName);
        String[] links = start.getResources().getStringArray(R.array.appLink);
        // Every logo named in appLogo must exist under image/ads in the assets, since open throws
        // for a missing file.
        for (String logo : start.getResources().getStringArray(R.array.appLogo)) {
            start.getAssets().open("image/ads/" + logo).close();
        }

        // The shown name finds the chosen index, so the test holds whichever app was picked.
        int index = Arrays.asList(names).indexOf(Screens.text(start, R.id.adsText));
        assertTrue(index >= 0);
        ImageView logo = (ImageView) start.findViewById(R.id.adsImage);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(Screens.picture(logo));

        // Both the name and the logo must start a view intent for that same link.
        for (int view : new int[]{R.id.adsText, R.id.adsImage}) {
            start.findViewById(view).performClick();
            Intent open = shadowOf(start).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(links[index], open.getDataString());
        }
    }

    @Test
    public void premiumUserGetsNoBannerAndInnerScreensGetHome() throws Exception {
        Adad.setDisabled(false);
        // PremiumUser is set before the start screen is built, so both banner views start out
        // invisible.
        Screens.userData().edit().putString("PremiumUser", "YES!").commit();
        Show_Start start = Screens.start();
        assertEquals(View.INVISIBLE, start.findViewById(R.id.adsText).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.adsImage).getVisibility());
        assertTrue(Adad.disabled);

        Activity categories = Screens.clickRow(start, R.id.firstPageMenu, 0);
        assertEquals(View.INVISIBLE, categories.findViewById(R.id.adsText).getVisibility());
        categories.findViewById(R.id.homeBtn).performClick();
        assertTrue(Screens.follow(categories) instanceof Show_Start);
    }
}
