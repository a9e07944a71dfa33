/*
 * Checks both branches of the exit dialog: a user who has not voted is asked to vote, and one who
 * has gets a plain exit prompt. A security manager installed for the class turns each System.exit
 * into a counted SecurityException, so the test JVM keeps running.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private static int exits;

    /** System.exit would end the test JVM: it is counted and stopped instead. */
    @BeforeClass
    public static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is affected.
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exits++;
                throw new SecurityException("exit " + status);
            }
        });
    }

    @AfterClass
    public static void releaseExit() {
        System.setSecurityManager(null);
    }

    /** Shows the dialog from the exit button, clicks one of its buttons; true if the app exited. */
    private static boolean click(Show_Start activity, int button, String message) {
        activity.findViewById(R.id.exitBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Exits are compared before and after the click, so the result reflects this click alone.
        int before = exits;
        try {
            dialog.getButton(button).performClick();
            // Runs anything the click posted to the main looper before the dialog's state is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException exit) {
            // System.exit was called
        }
        assertFalse(dialog.isShowing());
        return exits > before;
    }

    @Test
    public void userWhoHasNotVotedVotesOrSkips() throws Exception {
        Show_Start activity = Screens.start();
        String request = activity.getString(R.string.exitVoterequest);

        // For a non-voter, the positive button exits without recording a vote or starting
        // anything. The negative button stores "YaH!!!", starts the store's edit intent and
        // finishes.
        assertTrue(click(activity, AlertDialog.BUTTON_POSITIVE, request));
        assertFalse(Screens.userData().contains("UserHasVoted"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(click(activity, AlertDialog.BUTTON_NEGATIVE, request));
        assertEquals("YaH!!!", Screens.userData().getString("UserHasVoted", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, store.getAction());
        assertTrue(store.getDataString().startsWith("bazaar://details?id="));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userWhoHasVotedStaysOrExits() throws Exception {
        // The vote is stored before the screen is built, so the dialog shows exitMessage instead.
        Screens.userData().edit().putString("UserHasVoted", "YaH!!!").commit();
        Show_Start activity = Screens.start();
        String message = activity.getString(R.string.exitMessage);

        // For a voter, the positive button keeps the app running, while the negative one finishes
        // and exits.
        assertFalse(click(activity, AlertDialog.BUTTON_POSITIVE, message));
        assertFalse(activity.isFinishing());
        assertTrue(click(activity, AlertDialog.BUTTON_NEGATIVE, message));
        assertTrue(activity.isFinishing());
    }
}
