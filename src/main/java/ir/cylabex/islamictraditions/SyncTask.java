package ir.cylabex.islamictraditions;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * Posts at most one system notification, built from the first unviewed row in the local table.
 */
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
		// Only rows with N_View=0 qualify. This query does not change N_View, so the same row is
		// picked again on the next run.
		String new_noti_query = "select * from tbl_notification where N_View=0 LIMIT 1";
		cursor = db.rawQuery(new_noti_query, null);
		// Show new notification if available
		if (cursor.moveToFirst())
		{

			android.support.a.a.f mBuilder = new android.support.a.a.f(
					state.activity);
			mBuilder.a(cursor.getString(cursor
					.getColumnIndex("N_Title")));
			mBuilder.b(cursor.getString(cursor
					.getColumnIndex("N_Desc")));
			mBuilder.c(cursor.getString(cursor
					.getColumnIndex("N_Title")));
			mBuilder.a(R.drawable.ic_launcher);
			mBuilder.a(true);

			// Intent that opens the notification screen
			Intent resultIntent = new Intent(state.activity,
					Show_Notification.class);

			android.support.a.a.n stackBuilder = android.support.a.a.n
					.a(state.activity);
			stackBuilder.a(Show_Notification.class);

			stackBuilder.a(resultIntent);
			PendingIntent resultPendingIntent = stackBuilder
					.a(0,
							PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.a(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) state.activity
					.getSystemService(state.activity.NOTIFICATION_SERVICE);
			// The fixed id 0 makes each new post replace the previous notification instead of
			// adding another.
			mNotificationManager.notify(0, mBuilder.a());
		}
		// The cursor is closed before the transaction ends and before the database closes.
		cursor.close();

		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return null;
	}

}
