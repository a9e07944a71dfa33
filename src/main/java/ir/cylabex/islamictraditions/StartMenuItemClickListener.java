/*
 * Turns a tap on a start menu row into that row's screen. It builds one intent carrying the row's
 * title as PageTitle, picks the target by position, and starts it from the start activity. The
 * exit row starts nothing and shows the exit dialog instead.
 */
package ir.cylabex.islamictraditions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class StartMenuItemClickListener implements OnItemClickListener
{
	private Show_Start	activity;

	StartMenuItemClickListener(Show_Start activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent();
		intent.putExtra("PageTitle",
				((MenuEntry) parent.getItemAtPosition(position)).getTitle());

		// Rows by position: categories, police, SMS, favourites, about, other apps, exit
		switch (position)
		{
			case 0:
				intent.setClass(activity, Show_Cat1.class);
				break;
			case 1:
			case 2:
				intent.putExtra("CatLevel", "3");
				// Rows 1 and 2 use their position as the category id, so row 1 sends CatID "1" and
				// row 2 sends "2", both at level "3".
				intent.putExtra("CatID", String.valueOf(position));
				intent.setClass(activity, Show_ArticleList.class);
				break;
			case 3:
				intent.putExtra("CatLevel", "bookmarked");
				intent.putExtra("CatID", "1000");
				intent.setClass(activity, Show_ArticleList.class);
				break;
			case 4:
				intent.setClass(activity, Show_About.class);
				break;
			case 5:
				intent.setData(Uri.parse(ShowActions.OUR_PRODUCTS_LINK));
				break;
			// Position 6 and beyond return before startActivity, so no empty intent is ever
			// started.
			default:
				activity.actions.showExitDialog(activity);
				return;
		}
		activity.startActivity(intent);
	}
}
