/*
 * Reads the first notification row not yet marked as viewed and posts it as a system notification
 * that opens the notification screen. doInBackground creates a fresh NotificationData on the
 * shared NotificationChecker, so the database may be copied from assets before the query runs.
 */
package ir.cylabex.islamictraditions;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

final class SyncTask extends AsyncTask
{
	private Cursor cursor;
	private NotificationChecker state;

	/**
	 * Task that shows the first unviewed notification from the local database
	 */
	SyncTask(NotificationChecker state)
	{
		super();
		this.state = state;
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		state.notificationData = new NotificationData(state.activity);
		final SQLiteDatabase db = state.notificationData
				.getReadableDatabase();
		db.beginTransaction();
		// N_View=0 selects rows not yet viewed, and LIMIT 1 means at most one notification is
		// posted per run.
		String new_noti_query = "select * from tbl_notification where N_View=0 LIMIT 1";
		cursor = db.rawQuery(new_noti_query, null);
		// Show new notification if available
		if (cursor.moveToFirst())
		{

			Notification.Builder mBuilder = new Notification.Builder(
					state.activity);
			mBuilder.setContentTitle(cursor.getString(cursor
					.getColumnIndex("N_Title")));
			mBuilder.setContentText(cursor.getString(cursor
					.getColumnIndex("N_Desc")));
			mBuilder.setTicker(cursor.getString(cursor
					.getColumnIndex("N_Title")));
			mBuilder.setSmallIcon(R.drawable.ic_launcher);
			mBuilder.setAutoCancel(true);

			// Intent that opens the notification screen
			Intent resultIntent = new Intent(state.activity,
					Show_Notification.class);

			// The task stack gives the notification screen its declared parent, so Back from it
			// goes up to that parent instead of leaving the app.
			TaskStackBuilder stackBuilder = TaskStackBuilder
					.create(state.activity);
			stackBuilder.addParentStack(Show_Notification.class);

			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent = stackBuilder
					.getPendingIntent(0,
							PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) state.activity
					.getSystemService(state.activity.NOTIFICATION_SERVICE);
			// Because the id is always 0, each new post replaces the previous notification instead
			// of adding another.
			mNotificationManager.notify(0, mBuilder.build());
		}
		cursor.close();

		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return null;
	}

}
