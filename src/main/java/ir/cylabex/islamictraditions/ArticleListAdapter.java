/*
 * Renders one list row per Article. getView inflates the row layout, styles the title by the
 * article's read flag, shows a bookmark icon, and shows a lock unless isFree says the article is
 * open to this user. It also loads a 50x50 thumbnail from the app assets. isFree is static and
 * reads the PremiumUser and UserHasVoted flags that ShowActions keeps in the UserData preferences.
 */
package ir.cylabex.islamictraditions;

import com.squareup.picasso.Picasso;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ArticleListAdapter extends ArrayAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * This is the same list handed to the superclass; getView casts each element to Article, so it
     * must hold only Article objects.
     */
    private final ArrayList articles;

    public ArticleListAdapter(Context context, int resource, ArrayList articles) {
      super(context, R.layout.show_articlelist_menu, articles);

        layoutId=R.layout.show_articlelist_menu;
        this.context = context;
        this.articles = articles;

    }

    public final View getView(int pos, View convertView, ViewGroup parent) {

        Article myArticle = (Article) articles.get(pos);

        // Instantiate LayoutInflater (inflates xml result from ListAdapter)
        Activity myactivity = (Activity) context;
        // The context is cast to Activity to reach its LayoutInflater, so the adapter must be
        // built with an Activity, not an application context.
        LayoutInflater inflator = myactivity.getLayoutInflater();
        // attachToRoot is false because the ListView attaches the returned row itself.
        View row = inflator.inflate(layoutId, parent, false);

        // Instantiate objects
        // TextView
        TextView title = (TextView) row
                .findViewById(R.id.poemTitle);
        TextView id = (TextView) row
                .findViewById(R.id.poemID);

        ImageView  imgBook = (ImageView) row    .findViewById(R.id.bookmarked);
        ImageView imgThumb = (ImageView) row.findViewById(R.id.poemThumb);
        ImageView imglock = (ImageView) row.findViewById(R.id.lockPoem);

        // Fill objects


        if (myArticle.bookmarked.contentEquals("1"))
        {
            // Only the exact string "1" shows the bookmarked drawable; any other value leaves the
            // image the layout defines.
            imgBook.setImageResource(R.drawable.bookmarked);
        }

        /// ----------- check and change all about read / fav -----etc
        if (myArticle.read.contentEquals("0")) {
            // An unread title ("0") is bold, 18sp and uses UnReadText; any other value, such as
            // "1", gives italic 16sp in ReadText.
            int size = 18;

            // If not Read yet...
            title.setTypeface(null, Typeface.BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            title.setTextColor(row.getResources().getColor(R.color.UnReadText));
        } else {
            int size = 16;

            // If Read before...
            title.setTypeface(null, Typeface.ITALIC);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            title.setTextColor(row.getResources().getColor(R.color.ReadText));
        }

        // Hide the lock when the article is free for this user
        if (isFree(context, myArticle.level)) {
            imglock.setVisibility(View.INVISIBLE);

        }


        /////////////// show on screen
        title.setText(myArticle.title);
        id.setText(myArticle.id);
        // thumb is a path relative to the assets folder, here the category's Cat2_Thumb; Picasso
        // scales it to 50x50 and crops the centre to fill.
        String imgPath="file:///android_asset/"+myArticle.thumb;
        Picasso.with(context)
                .load(imgPath)
                .resize(50,50)
                .centerCrop()
                .into(imgThumb);

        return row;

    }

    /////////////////   check  Free or Priminum Article /////////////
    ///////////////////  ***********************************
    static boolean isFree(Context context, String level) {
        boolean isAllowed = false;
        boolean isPremiumUser = false;
        isPremiumUser = context.getSharedPreferences("UserData", 0).getString("PremiumUser", "No").contentEquals("YES!");

        isAllowed = context.getSharedPreferences("UserData", 0).getString("UserHasVoted", "No").contentEquals("YaH!!!");

        // level must be a decimal integer or parseInt throws. Example: level 0 is always free,
        // level 1 is free once the user has voted, and level 2 or more is free only to premium
        // users.
        return Integer.parseInt(level) <= (isAllowed ? 1 : 0) || isPremiumUser;
    }
}
