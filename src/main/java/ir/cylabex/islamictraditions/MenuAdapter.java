/*
 * Fills the start screen's menu list from a fixed MenuEntry array, using a view holder so recycled
 * rows skip inflation and view lookups. Each row's icon is loaded from the assets under
 * image/menu/ and scaled to 50x50.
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

public final class MenuAdapter extends ArrayAdapter {

    private Context context;
    private int      layoutId = R.layout.show_start_menu;
    private MenuEntry[] entries = null;



    public MenuAdapter(Context context, int resource, MenuEntry[] entries) {
        super(context, R.layout.show_start_menu, entries);
        this.context = context;
        this.entries = entries;
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {

        // Instantiate LayoutInflater (inflates xml result from ListAdapter)
        View row=convertView;
        MenuViewHolder holder=null;
        // A null convertView means no recycled row is available, so one is inflated and its icon
        // and title views are cached in a MenuViewHolder stored as the row's tag.
        if(row==null)
        {
            Activity myactivity = (Activity) context;

            LayoutInflater inflator = myactivity.getLayoutInflater();
            row = inflator.inflate(layoutId, parent, false);

            holder=new MenuViewHolder();
            holder.icon = (ImageView) row
                    .findViewById(R.id.firstMenuIcon);

            holder.title = (TextView) row
                    .findViewById(R.id.firstMenuTitle);

            row.setTag(holder);
        }
        else
        {
            // Recycled rows were built by the branch above, so their tag is always a
            // MenuViewHolder.
            holder=(MenuViewHolder)row.getTag();
        }

        MenuEntry menuEntry = entries[pos];

        holder.title.setText(menuEntry.getTitle());
        String imgPath="file:///android_asset/image/menu/"+menuEntry.getIcon();
        Picasso.with(context)
                .load(imgPath)
                .resize(50,50)
                .centerCrop()
                .into(holder.icon);

        return row;

    }
}
