/*
 * Lists the articles of the category named by the CatID and CatLevel extras. Both must be
 * supplied, since toString is called on CatID. The list view and its click listener are set once
 * in onCreate, which always runs before onResume fills the list.
 */
package ir.cylabex.islamictraditions;

import android.os.Bundle;
import android.widget.ListView;

public class Show_ArticleList extends InnerScreen {
    private ListView articleList;

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setupScreen(R.layout.show_list, getIntent().getCharSequenceExtra("PageTitle"));

        articleList = (ListView) findViewById(R.id.list);
        articleList.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    // Filled on every return, so that an article read or bookmarked meanwhile shows as such
    protected void onResume() {
        super.onResume();
        articleList.setAdapter(new ArticleListAdapter(this, R.layout.show_articlelist_menu,
                new TraditionsDatabase(this).getArticles(
                        getIntent().getCharSequenceExtra("CatID").toString(),
                        getIntent().getStringExtra("CatLevel"))));
    }
}
