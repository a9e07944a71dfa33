/*
 * Shows one article chosen by the ArticleID extra and loaded from TraditionsDatabase. An article
 * that is not free for this user is forwarded to the premium screen, carrying the same extras. A
 * shown article is marked read, and its bookmark box writes each change straight back to the
 * database.
 */
package ir.cylabex.islamictraditions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Show_Article extends InnerScreen implements CompoundButton.OnCheckedChangeListener {
    private TraditionsDatabase database;
    private String articleId;

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // ArticleID must be present, and getArticle's result is used without a null check.
        articleId = getIntent().getCharSequenceExtra("ArticleID").toString();
        database = new TraditionsDatabase(this);
        Article article = database.getArticle(articleId);

        // A locked article is not shown: the user is offered the premium version instead
        if (!ArticleListAdapter.isFree(this, article.level)) {
            // Copying the incoming intent keeps its extras, so the premium page gets this
            // article's PageTitle. The return comes before markRead, so a locked article is never
            // marked read.
            startActivity(new Intent(getIntent()).setClass(this, Show_Premium.class));
            finish();
            return;
        }

        showPage(article.title, article.body);
        database.markRead(articleId);

        CheckBox bookmarkBox = (CheckBox) findViewById(R.id.bookmarkBox);
        bookmarkBox.setVisibility(View.VISIBLE);
        // The box is set before the listener is attached, so this initial state causes no database
        // write.
        bookmarkBox.setChecked(article.bookmarked.contentEquals("1"));
        bookmarkBox.setOnCheckedChangeListener(this);
    }

    public void onCheckedChanged(CompoundButton bookmarkBox, boolean isChecked) {
        database.setBookmarked(articleId, isChecked);
    }
}
