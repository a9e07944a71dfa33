/*
 * Downloads notifications as JSON in the background and stores them in the local notification
 * database, using the NotificationChecker passed in for both its inputs and its results. The
 * request URL is built from state.url, the app package name, a fixed update value and the device
 * string. Each entry of the "Users" array is inserted within one transaction. On success, today's
 * date is recorded as SyncedDate in the UserData preferences.
 */
package ir.cylabex.islamictraditions;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

final class NotificationFetchTask extends AsyncTask<String, Void, Void>
{
	private NotificationChecker		state;

	NotificationFetchTask(NotificationChecker state)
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
	protected final Void doInBackground(String... params)
	{
		// The first parameter is sent as dev, so execute needs at least one string.
		String device = params[0];

		state.jObjNotification = JsonFetcher.fetchJson(state.url + "app="
				+ state.activity.getApplicationContext().getPackageName()
				+ "&update=" + "10" + "&dev=" + device);

		// If the request or the parsing fails, nothing is stored and the synced date stays
		// unchanged.
		if (state.jObjNotification == null)
			;
		else
		{

			SQLiteDatabase db = null;
			try
			{
				state.notificationArray = state.jObjNotification
						.getJSONArray("Users");

				state.notificationData = new NotificationData(
						state.activity);

				db = state.notificationData
						.getReadableDatabase();
				db.beginTransaction();

				// With INSERT OR IGNORE, a row that breaks a uniqueness constraint is skipped
				// instead of failing the transaction, so entries already saved by earlier syncs
				// are neither duplicated nor overwritten.
				final SQLiteStatement stmt = db
						.compileStatement("INSERT OR IGNORE INTO "
								+ "tbl_notification ( N_ID, N_Title, N_Desc, N_Body, N_Date, N_ShamsiDate, N_Deleted, N_Package, N_Pakage_Denied, N_Pakage_Target, N_File, N_URL,N_Times ) "
								+ "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");

				for (int i = 0; i < state.notificationArray.length(); i++)
				{
					// jObjNotification is reused for the current entry, so after the loop it no
					// longer holds the whole response.
					state.jObjNotification = state.notificationArray
							.getJSONObject(i);
					stmt.bindString(1, state.jObjNotification
							.getString("N_ID"));
					stmt.bindString(2, state.jObjNotification
							.getString("N_Title"));
					stmt.bindString(3, state.jObjNotification
							.getString("N_Desc"));
					stmt.bindString(4, state.jObjNotification
							.getString("N_Body"));
					stmt.bindString(5, state.jObjNotification
							.getString("N_Date"));
					stmt.bindString(6, state.jObjNotification
							.getString("N_ShamsiDate"));
					stmt.bindString(7, state.jObjNotification
							.getString("N_Deleted"));
					stmt.bindString(8, state.jObjNotification
							.getString("N_Package"));
					stmt.bindString(9, state.jObjNotification
							.getString("N_Pakage_Denied"));
					stmt.bindString(10, state.jObjNotification
							.getString("N_Pakage_Target"));
					stmt.bindString(11, state.jObjNotification
							.getString("N_File"));
					stmt.bindString(12, state.jObjNotification
							.getString("N_URL"));
					stmt.bindString(13, state.jObjNotification
							.getString("N_Times"));
					stmt.execute();
					// Clearing the bindings lets the same compiled statement be reused for the
					// next entry.
					stmt.clearBindings();

				}

				// The inserts are committed only because the transaction is marked successful
				// before endTransaction.
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();

				// Store today's date in Shared Preferences as the synced date
				Calendar c = Calendar.getInstance();
				Date todayDate = c.getTime();
				// yyyy-MM-dd gives a zero-padded year-month-day string.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String synced_date = df.format(todayDate);
				SharedPreferences.Editor editor = state.activity.getSharedPreferences("UserData", 0).edit();
				editor.putString("SyncedDate", synced_date);
				// commit writes the preference synchronously, which blocks only this background
				// thread.
				editor.commit();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// An entry that lacks a key ends the transaction unsaved, and the database is closed
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}

		}

		return null;
	}

	@Override
	protected final void onPostExecute(Void result)
	{

	}
}
