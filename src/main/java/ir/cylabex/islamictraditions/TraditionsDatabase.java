/*
 * Ships the traditions database inside the assets and serves it through SQLiteOpenHelper. The
 * constructor opens the database once; if the helper reports a new or older file through onCreate
 * or onUpgrade, the asset copy overwrites the file and its user_version is set to 2, matching the
 * helper version. The query methods each open the database, map rows of tbl_cat2 and tbl_article
 * into Category and Article objects, and close it before returning.
 */
package ir.cylabex.islamictraditions;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class TraditionsDatabase extends SQLiteOpenHelper {
    private Context context;
    /**
     * This field is static, so every new instance resets it; the asset copy writes to this path.
     */
    private static File databaseFile;
    /**
     * onCreate or onUpgrade sets this during the first open, and the constructor reads it right
     * after.
     */
    private boolean shouldCopy;

    public TraditionsDatabase(Context context) {
        super(context, "traditions.db", null, 2);
		shouldCopy = false;
        this.context = context;
		databaseFile = context.getDatabasePath("traditions.db");
		SQLiteDatabase checkDb = null;
		try {
            // Opening the database is what triggers onCreate or onUpgrade, so shouldCopy is known
            // only after this call; the handle is closed before the file is overwritten.
            checkDb = this.getReadableDatabase();
			if (checkDb != null)
                checkDb.close();
			if (shouldCopy)
				copyDatabaseFromAssets();
        } catch (SQLiteException ex) {
		} finally {
			if (checkDb != null && checkDb.isOpen())
                checkDb.close();
        }
    }

    private void copyDatabaseFromAssets() {

		Resources resources = context.getResources();
		AssetManager assetManager = resources.getAssets();
        InputStream in = null;
        OutputStream out = null;
        {
			try {
                in = assetManager.open("traditions.db");
                // The asset is streamed over the database file in 1 KB chunks; read returns -1 at
                // the end of the stream.
                out = new FileOutputStream(databaseFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
			} catch (IOException ex) {
			} finally {
                if (in != null)
                    try {
						in.close();
                    } catch (IOException ex) {
					}
                if (out != null)
                    try {
						out.close();
                    } catch (IOException ex) {
					}
            }

            SQLiteDatabase database = null;
            try {
				database = SQLiteDatabase.openDatabase(databaseFile
                        .getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
                // Stamping version 2 makes the next helper open see the current version, so
                // onUpgrade does not fire again and the copy is not repeated.
                database.execSQL("PRAGMA user_version = 2");
            } catch (SQLiteException ex) {
			} finally {
				if (database != null && database.isOpen())
                    database.close();
            }

            shouldCopy = false;
        }
	}

    @Override
    public void onCreate(SQLiteDatabase db) {
		// Only flags the copy; the tables come from the asset file, not from SQL run here.
		shouldCopy = true;
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An older file is replaced entirely by the asset copy, so read and bookmark flags stored
		// in it are lost.
		shouldCopy = true;
	}

    /**
     * Returns every tbl_cat2 row as a Category; an empty table gives an empty list.
     */
    public ArrayList getCategories() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList lst = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT * from tbl_cat2", new String[]{});
        if (cursor.moveToFirst()) {
            do {
                // Add to list
                Category cat = new Category();
                cat.setTitle(cursor.getString(cursor.getColumnIndex("Cat2_Title")));
                cat.setId(cursor.getString(cursor.getColumnIndex("Cat2_ID")));
                cat.setThumb(cursor.getString(cursor.getColumnIndex("Cat2_Thumb")));
                lst.add(cat);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lst;
    }

    /**
     * catLevel chooses the filter. "2" and "3" match cat against Q_Cat2 or Q_Cat3, "search" finds
     * cat anywhere in the title or body, "bookmarked" and "readItem" ignore cat, "newArticles"
     * filters on a fixed Q_ShamsiDate value, and anything else returns all articles.
     */
    public ArrayList getArticles(String cat, String catLevel) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList lst = new ArrayList();
        String sql;
        String[] args = null;
        String catThumb = "";

        // Branch based on catLevel
        switch (catLevel) {
            case "2":
                sql = "SELECT * from tbl_article where Q_Cat2=?";
                args = new String[]{cat};
                break;
            case "3":
                sql = "SELECT * from tbl_article where Q_Cat3=?";
                args = new String[]{cat};
                break;
            case "search":
                sql = "SELECT * from tbl_article where (Q_Title like ?) or (Q_Body like ?)";
                // Example: cat "prayer" becomes "%prayer%" for both placeholders, giving a
                // substring match.
                args = new String[]{"%" + cat + "%", "%" + cat + "%"};
                break;
            case "bookmarked":
                sql = "SELECT * from tbl_article where Q_Bookmarked=1";
                break;
            case "readItem":
                sql = "SELECT * from tbl_article where Q_IsRead=1";
                break;
            case "newArticles":
                sql = "SELECT * from tbl_article where Q_ShamsiDate=13930818 order by Q_NotDeleted Desc";
                break;
            default:
                sql = "SELECT * from tbl_article";
                break;
        }

        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                // Fetch category thumbnail
                SQLiteDatabase db2 = this.getReadableDatabase();
                // Each article is paired with its category's thumbnail by a second query on
                // Q_Cat2, so article rows show category icons.
                Cursor myCursor = db2.rawQuery("SELECT * from tbl_cat2 where Cat2_ID=?", new String[]{cursor.getString(cursor.getColumnIndex("Q_Cat2"))});
                if (myCursor.moveToFirst()) {
                    catThumb = myCursor.getString(myCursor.getColumnIndex("Cat2_Thumb"));
                }
                myCursor.close();
                db2.close();

                // Add to list
                Article article = new Article();
                article.title = cursor.getString(cursor.getColumnIndex("Q_Title"));
                article.id = cursor.getString(cursor.getColumnIndex("Q_ID"));
                // The Q_NotDeleted column is stored as level, the value that
                // ArticleListAdapter.isFree parses as an integer.
                article.level = cursor.getString(cursor.getColumnIndex("Q_NotDeleted"));
                article.bookmarked = cursor.getString(cursor.getColumnIndex("Q_Bookmarked"));
                article.read = cursor.getString(cursor.getColumnIndex("Q_IsRead"));
                article.thumb = catThumb;
                lst.add(article);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lst;
    }

    /**
     * An unknown id returns an Article with none of these fields set; id, read and thumb are never
     * filled here.
     */
    public Article getArticle(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Article article = new Article();
        Cursor cursor = db.rawQuery("SELECT * from tbl_article where Q_ID=?", new String[]{id});
        if (cursor.moveToFirst()) {
            article.title = cursor.getString(cursor.getColumnIndex("Q_Title"));
            article.body = cursor.getString(cursor.getColumnIndex("Q_Body"));
            article.level = cursor.getString(cursor.getColumnIndex("Q_NotDeleted"));
            article.bookmarked = cursor.getString(cursor.getColumnIndex("Q_Bookmarked"));
        }

        cursor.close();
        db.close();
        return article;
    }

    public void markRead(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a parameter; an unknown id updates no rows and raises no error.
        db.execSQL("UPDATE tbl_article SET Q_IsRead=1 where Q_ID=?", new Object[]{id});
        db.close();
    }

    public void setBookmarked(String id, boolean bookmarked) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The boolean is stored as 1 or 0, the values that the bookmarked query and
        // ArticleListAdapter compare against.
        db.execSQL("UPDATE tbl_article SET Q_Bookmarked=? where Q_ID=?", new Object[]{bookmarked ? 1 : 0, id});
        db.close();
    }
}
