/*
 * Opens the app's notification database and, when it is first created or its version changes,
 * overwrites it with the copy bundled in the app's assets. The constructor opens and closes a
 * readable database only so that onCreate or onUpgrade can set needsCopy. It then copies the asset
 * file over the database path and stamps user_version 1, so later opens find the version they
 * expect.
 */
package ir.cylabex.islamictraditions;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NotificationData extends SQLiteOpenHelper
{

	/**
	 * Controls notifications from local database
	 */

	// Path of the application's notification database file.
	private static File											databaseFile;
	private Context												context;
	/**
	 * Set by onCreate or onUpgrade during the open in the constructor, and cleared after the copy.
	 */
	private boolean												needsCopy	= false;

	public NotificationData(Context context)
	{
		super(context, "notification_db.db", null, 1);
		this.context = context;
		databaseFile = context.getDatabasePath("notification_db.db");

		SQLiteDatabase db = null;

		try
		{
			db = this.getReadableDatabase();
			if (db != null)
			{
				// The database is closed before the copy overwrites its file.
				db.close();
			}
			if (needsCopy)
			{
				copyDatabaseFromAssets();
			}
		}
		catch (SQLiteException sqle)
		{
		}
		finally
		{
			if (db != null && db.isOpen())
			{
				db.close();
			}
		}
	}

	private void copyDatabaseFromAssets()
	{
		InputStream sourceDatabase = null;
		FileOutputStream targetDatabase = null;
		final AssetManager assets = context.getResources().getAssets();

		try
		{
			sourceDatabase = assets.open("notification_db.db");
			targetDatabase = new FileOutputStream(databaseFile);
			// The last read may return fewer than 1024 bytes, so only bytesRead bytes are written
			// each pass.
			final byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = sourceDatabase.read(buffer)) != -1)
			{
				targetDatabase.write(buffer, 0, bytesRead);
			}
		}
		catch (IOException e)
		{

		}
		finally
		{
			if (sourceDatabase != null)
			{
				try
				{
					sourceDatabase.close();
				}
				catch (IOException e)
				{
				}
			}
			if (targetDatabase != null)
			{
				try
				{
					targetDatabase.close();
				}
				catch (IOException e)
				{
				}
			}

		}

		SQLiteDatabase db = null;
		try
		{
			db = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
			// Setting user_version to 1 matches the version given to the helper, so the next open
			// calls neither onCreate nor onUpgrade.
			db.execSQL("PRAGMA user_version = 1");
		}
		catch (SQLiteException sqle)
		{
		}
		finally
		{
			if (db != null && db.isOpen())
			{
				db.close();
			}
		}
		needsCopy = false;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		needsCopy = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		needsCopy = true;
	}
}
