/*
 * Shows the first unviewed stored notification and marks it viewed by its N_ID, so the next start
 * can offer the following one. With none left, the screen closes at once.
 */
package ir.cylabex.islamictraditions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class Show_Notification extends InnerScreen {
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        SQLiteDatabase db = new NotificationData(this).getWritableDatabase();

        // The notification that SyncTask posted: the first one not yet viewed
        Cursor cursor = db.rawQuery("select * from tbl_notification where N_View=0 LIMIT 1", null);
        if (cursor.moveToFirst()) {
            showPage(cursor.getString(cursor.getColumnIndex("N_Title")),
                    cursor.getString(cursor.getColumnIndex("N_Body")));
            // Viewed: SyncTask does not post it again
            db.execSQL("UPDATE tbl_notification SET N_View=1 where N_ID=?",
                    new Object[]{cursor.getString(cursor.getColumnIndex("N_ID"))});
        } else {
            // Nothing to show: the screen finishes without ever setting a layout.
            finish();
        }
        // The cursor and database are closed on both paths, after the update.
        cursor.close();
        db.close();
    }
}
