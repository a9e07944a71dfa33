/*
 * Starts background notification work for an activity. fetchNotifications always runs a SyncTask.
 * fetchIfDue runs a NotificationFetchTask for a device id once a full day has passed since the
 * SyncedDate stored in the UserData preferences. The server URL can be replaced through the
 * NotifyUrl preference.
 */
package ir.cylabex.islamictraditions;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationChecker {
    public Activity activity;
    NotificationData notificationData;
    JSONObject jObjNotification;
    JSONArray notificationArray;
    String url = "http://notify.example/notification/?";


    public NotificationChecker(Activity a) {
        this.activity = a;
        // The server's address is a setting; the given URL is its default
        this.url = a.getSharedPreferences("UserData", 0).getString("NotifyUrl", url);
    }

    public final void fetchNotifications() {
        new SyncTask(this).execute();
    }

    public final void fetchIfDue(String device) {
        // Check SyncDate
        String syncedDate = this.activity.getSharedPreferences("UserData", 0).getString("SyncedDate", "2014-01-01");

        // Fetch syncedDate
        Date syncDate = null;
        // SyncedDate is parsed as yyyy-MM-dd; when it was never saved, a fixed default date is
        // used instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            syncDate = dateFormat.parse(syncedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar now = Calendar.getInstance();
        Calendar syncd = Calendar.getInstance();
        syncd.setTime(syncDate);

        // Get the represented date in milliseconds
        long nowMillis = now.getTimeInMillis();
        long syncdMillis = syncd.getTimeInMillis();

        // Calculate difference in milliseconds
        long diff = nowMillis - syncdMillis;

        // Calculate difference in days
        long diffDays = diff / (24 * 60 * 60 * 1000);

        // Check if at least a day has passed since the last sync
        if (diffDays > 0) {
            // diffDays comes from integer division, which drops partial days. Example: 36 hours
            // since the sync gives 1 and fetches, while 23 hours gives 0 and does nothing. Because
            // the parsed date is local midnight, a fetch happens whenever the stored date is
            // before today.
            new NotificationFetchTask(this).execute(device);

        }

    }
}
