/*
 * Handles a tap on an article list row by reading the row's id and title text views and starting
 * another screen with both values as ArticleID and PageTitle extras.
 */
package ir.cylabex.islamictraditions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class ArticleItemClickListener implements OnItemClickListener
{

	private Show_ArticleList	activity;

	ArticleItemClickListener(Show_ArticleList activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long id)
	{
		TextView poemID = (TextView) view.findViewById(R.id.poemID);
		TextView poemTitle = (TextView) view.findViewById(R.id.poemTitle);

		Intent intent = new Intent();
		// An id of "-1" sends the tap to Show_Premium instead of Show_Article, and both branches
		// pass the same extras.
		if ("-1".contentEquals(poemID.getText()))
		{
			intent.putExtra("ArticleID", poemID.getText());
			intent.putExtra("PageTitle", poemTitle.getText());
			intent.setClass(activity, Show_Premium.class);
			activity.startActivity(intent);
		}
		else
		{
			intent.putExtra("ArticleID", poemID.getText());
			intent.putExtra("PageTitle", poemTitle.getText());
			intent.setClass(activity, Show_Article.class);
			activity.startActivity(intent);
		}
	}
}
