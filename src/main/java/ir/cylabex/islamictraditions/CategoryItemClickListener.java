/*
 * Handles a tap on a category row by opening the article list for that category, passing the row's
 * id, a fixed level and the page title this screen was started with.
 */
package ir.cylabex.islamictraditions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class CategoryItemClickListener implements OnItemClickListener
{
	private Show_Cat1	activity;

	CategoryItemClickListener(Show_Cat1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		TextView catID = (TextView) view.findViewById(R.id.catID);
		TextView txtPageName = (TextView) view
				.findViewById(R.id.cat1MenuTitle);

		Intent intent = new Intent();
		intent.putExtra("CatID", catID.getText());
		// The level is the fixed string "2" for every row.
		intent.putExtra("CatLevel", "2");
		// The title comes from the hosting activity's own intent, not from the tapped row, so it
		// is null if that intent had no PageTitle extra.
		intent.putExtra("PageTitle", activity.getIntent().getStringExtra(
				"PageTitle"));

		intent.setClass(activity, Show_ArticleList.class);

		activity.startActivity(intent);
	}
}
