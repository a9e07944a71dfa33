/*
 * Tests fetching and showing notifications. A Python server script runs on a free local port for
 * the whole class, and the app reaches it through the NotifyUrl preference, while SyncedDate
 * decides whether a fetch is due. Stored rows are read back from tbl_notification, and posted
 * notifications are taken from the notification manager and opened in Show_Notification.
 */
package ir.cylabex.islamictraditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static Process server;
    private static int port;

    /** The stand-in notification server of stubs/, on a free port of this machine. */
    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        server = new ProcessBuilder("python3", "stubs/notification_server.py", String.valueOf(port))
                .redirectError(new File("target/notification_server.log")).start();
        // Connects again and again until the server accepts, up to about 100 tries 50 ms apart
        // (some 5 seconds), then rethrows the last failure.
        for (int tries = 0; ; tries++) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException notYet) {
                if (tries > 100) throw notYet;
                Thread.sleep(50);
            }
        }
    }

    /** A port of this machine that nothing listens on. */
    private static int freePort() throws java.io.IOException {
        // Port 0 makes the system pick an unused port; closing the socket leaves it free for the
        // caller.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static String stored(String column) {
        SQLiteDatabase db = new NotificationData(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor rows = db.rawQuery("select " + column + " from tbl_notification", null);
        // The values of every row are joined with ";" after each, so two rows give "1;2;" and an
        // empty table gives "".
        StringBuilder values = new StringBuilder();
        while (rows.moveToNext()) {
            values.append(rows.getString(0)).append(';');
        }
        rows.close();
        db.close();
        return values.toString();
    }

    /**
     * The preferences are written first, so the sync started by the start screen uses this URL and
     * date.
     */
    private static void startApp(int serverPort, String syncedDate) throws Exception {
        Screens.userData().edit().putString("NotifyUrl", "http://127.0.0.1:" + serverPort + "/notification/?")
                .putString("SyncedDate", syncedDate).commit();
        Screens.start();
    }

    @Test
    public void fetchStoresThisAppsNotificationsWhenDue() throws Exception {
        // A sync dated today fetches nothing. An old date fetches rows 1 and 2, unviewed, and
        // moves SyncedDate on.
        startApp(port, Screens.today());
        assertEquals("", stored("N_ID"));

        startApp(port, "2020-01-01");
        assertEquals("1;2;", stored("N_ID"));
        assertEquals("احادیث تازه;نسخه کامل;", stored("N_Title"));
        assertEquals("0;0;", stored("N_View"));
        assertNotEquals("2020-01-01", Screens.userData().getString("SyncedDate", null));
    }

    @Test
    public void serverDownStoresNothing() throws Exception {
        // A port with no listener makes the fetch fail, so nothing is stored and SyncedDate is
        // unchanged.
        startApp(freePort(), "2020-01-01");
        assertEquals("", stored("N_ID"));
        assertEquals("2020-01-01", Screens.userData().getString("SyncedDate", null));
    }

    @Test
    public void unviewedNotificationIsPostedAndShown() throws Exception {
        SQLiteDatabase db = new NotificationData(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // N_View is left to its default, which the unviewed query must match.
        db.execSQL("INSERT INTO tbl_notification (N_ID, N_Title, N_Desc, N_Body) VALUES "
                + "(1, 'first', 'first desc', 'first body'), (2, 'second', 'second desc', 'second body')");
        db.close();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Each start posts one notification for the first unviewed row; opening it marks that row
        // viewed, so the next start posts the second.
        for (String title : new String[]{"first", "second"}) {
            Screens.start();
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(title + " desc", notification.extras.getString(Notification.EXTRA_TEXT));

            // The last intent saved in the pending intent is the one that opens Show_Notification.
            Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
            Activity screen = Robolectric.buildActivity(Show_Notification.class, opens[opens.length - 1])
                    .setup().get();
            assertEquals(title, Screens.text(screen, R.id.pageTitle));
            assertEquals(title + " body", Screens.text(screen, R.id.pageText));
            // Clearing the posted notifications lets the next pass count only the new one.
            manager.cancelAll();
        }
        // With both rows viewed, a further start posts nothing.
        assertEquals("1;1;", stored("N_View"));
        Screens.start();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
