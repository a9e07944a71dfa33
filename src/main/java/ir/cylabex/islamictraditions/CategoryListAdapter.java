/*
 * Builds one row per Category from show_cat1_menu, setting its title, its id text and a 50x50
 * centre-cropped icon loaded from the assets. Every call inflates a new row.
 */
package ir.cylabex.islamictraditions;

import com.squareup.picasso.Picasso;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryListAdapter extends ArrayAdapter {
    private final Context context;
    private int layoutId =R.layout.show_cat1_menu;


    /**
     * Elements are cast to Category in getView, so the list must hold only Category objects.
     */
    private final ArrayList categories;

    public CategoryListAdapter(Context context, int resource, ArrayList categories) {
        super(context, R.layout.show_cat1_menu, categories);
        this.context = context;
        this.categories = categories;
    }

    public final View getView(int pos, View convertView, final ViewGroup parent) {

        Category category = (Category) categories.get(pos);


        // The context is cast to Activity to reach its LayoutInflater, so an Activity must be
        // passed in.
        Activity myactivity = (Activity) context;
        LayoutInflater inflator = myactivity.getLayoutInflater();
        View row = inflator.inflate(layoutId, parent, false);

        ImageView  image = (ImageView) row
                .findViewById(R.id.cat1MenuIcon);

        TextView  title = (TextView) row
                .findViewById(R.id.cat1MenuTitle);
        TextView id = (TextView) row
                .findViewById(R.id.catID);

        title.setText(category.getTitle());
        id.setText(category.getId());

        String imgPath="file:///android_asset/"+category.getThumb();
        Picasso.with(context)
                .load(imgPath)
                .resize(50,50)
                .centerCrop()
                .into(image);

        return row;

    }
}
