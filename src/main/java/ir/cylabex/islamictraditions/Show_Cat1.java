/*
 * Shows the category list, filled from the database once on create, with row taps going to
 * CategoryItemClickListener. Unlike the article list, it is not refilled when the screen resumes.
 */
package ir.cylabex.islamictraditions;

import android.os.Bundle;
import android.widget.ListView;

public class Show_Cat1 extends InnerScreen {
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setupScreen(R.layout.show_list, getIntent().getStringExtra("PageTitle"));

        ListView catList = (ListView) findViewById(R.id.list);
        catList.setAdapter(new CategoryListAdapter(this, R.layout.show_cat1_menu,
                new TraditionsDatabase(this).getCategories()));
        catList.setOnItemClickListener(new CategoryItemClickListener(this));
    }
}
