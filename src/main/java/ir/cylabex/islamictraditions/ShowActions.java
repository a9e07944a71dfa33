/*
 * Shared screen behaviour bound to one activity: the back, home, settings and exit buttons, the
 * promoted-app banner, options-menu navigation and the exit dialog. Choices depend on two flags in
 * the UserData preferences, PremiumUser and UserHasVoted, each compared against one exact string;
 * markUserVoted writes the latter. The setup methods look views up in the activity's current
 * layout, so they must run after setContentView.
 */
package ir.cylabex.islamictraditions;

import com.squareup.picasso.Picasso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.adad.Adad;

import java.util.Random;

public final class ShowActions {

    /**
     * Store URI that the ourProducts menu item opens.
     */
    static final String OUR_PRODUCTS_LINK = "bazaar://collection?slug=by_author&aid=YOUR_AUTHOR_ID";

    /**
     * The click listeners in this package read it to finish the activity, open its menu or start
     * activities.
     */
    public Activity activity;

    public ShowActions(Activity a) {
        this.activity = a;
    }

    public final void setupBackButton() {
        ImageButton backBtn = (ImageButton) this.activity.findViewById(R.id.BackBtn);
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(new BackClickListener(this));
    }

    public final void setupHomeButton(Context c) {
        ImageView homeBtn = (ImageView) this.activity.findViewById(R.id.homeBtn);
        homeBtn.setVisibility(View.VISIBLE);

        homeBtn.setOnClickListener(new HomeClickListener(this, c));
    }

    /**
     * Premium users get no banner, and on any screen but the first they get a home button instead.
     * Everyone else sees one promoted app picked at random.
     */
    public final void setupAds(Context c, Boolean isFirstPage) {
        SharedPreferences user = this.activity.getSharedPreferences("UserData", 0);

        if (user.getString("PremiumUser", "No").contentEquals("YES!")) {
            if (!isFirstPage) {
                this.setupHomeButton(c);
            }
        } else {
            // List of promoted apps
            String[] appName = this.activity.getResources().getStringArray(R.array.appName);
            String[] appLogo = this.activity.getResources().getStringArray(R.array.appLogo);
            String[] appLink = this.activity.getResources().getStringArray(R.array.appLink);

            // Randomize one
            Random rand = new Random();
            // One random index selects matching entries of the three arrays, so they must be
            // non-empty and equally long; an empty appName makes nextInt throw.
            int randomLink = rand.nextInt(appName.length);

            // List items
            TextView adsText = (TextView) this.activity.findViewById(R.id.adsText);
            ImageView adsImage = (ImageView) this.activity.findViewById(R.id.adsImage);
            adsText.setVisibility(View.VISIBLE);
            adsImage.setVisibility(View.VISIBLE);

            // The text pulses between 30% and full opacity: each fade takes 1.5 s, then reverses,
            // and this repeats without end.
            Animation animation = new AlphaAnimation(
                    (float) 0.3, 1); // Change alpha from 0.3 to fully visible

            animation.setDuration(1500); // duration - one and a half seconds
            animation.setStartOffset(100); // start animation after 100ms
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at
            // the end so the text fades back
            animation.setRepeatCount(Animation.INFINITE); // Repeat animation
            // infinitely

            // Show text
            adsText.startAnimation(animation);
            adsText.setText(appName[randomLink]);

            // Show logo
            String imgPath = "file:///android_asset/image/ads/" + appLogo[randomLink];
            Picasso.with(this.activity)
                    .load(imgPath)
                    .resize(25, 25).centerCrop()
                    .into(adsImage);

            // Promotion1 Click
            adsImage.setOnClickListener(new AdImageClickListener(this, appLink, randomLink));
            // Both the logo and the text get a listener carrying the full link array and the
            // chosen index.
            adsText.setOnClickListener(new AdTextClickListener(this, appLink, randomLink));
        }
    }

    /**
     * Always returns true, even for unknown item ids. The CatLevel extras "bookmarked" and
     * "readItem" match cases of TraditionsDatabase.getArticles, and CatID "1000" is passed with
     * both.
     */
    public final boolean handleMenuItem(MenuItem m, Context c) {
        Intent nextFile = new Intent();

        // Handle item selection
        switch (m.getItemId()) {
            case R.id.bookmarkedItem:
                nextFile.putExtra("PageTitle", this.activity
                        .getString(R.string.myFavorite));
                nextFile.putExtra("CatLevel","bookmarked");
                nextFile.putExtra("CatID","1000");
                nextFile.setClass(c, Show_ArticleList.class);
                this.activity.startActivity(nextFile);
                return true;
            case R.id.readItem:
                nextFile.putExtra("PageTitle", this.activity.getString(R.string.myReadItem));
                nextFile.putExtra("CatLevel","readItem");
                nextFile.putExtra("CatID","1000");
                nextFile.setClass(c, Show_ArticleList.class);
                this.activity.startActivity(nextFile);
                return true;
            case R.id.aboutUsItem:
                nextFile.putExtra("PageTitle", this.activity.getString(R.string.myAboutUS));
                nextFile.setClass(c, Show_About.class);
                this.activity.startActivity(nextFile);
                return true;
            case R.id.ourProducts:
                nextFile.setData(Uri.parse(OUR_PRODUCTS_LINK));
                this.activity.startActivity(nextFile);
                return true;
        }
        return true;
    }

    public final void setupSettingsButton() {
        ImageView setBtn = (ImageView) this.activity.findViewById(R.id.settingBtn);
        setBtn.setOnClickListener(new OptionsClickListener(this));
    }

    public final void showExitDialog(Context c) {
        String message;

        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setTitle("خروج از برنامه");

        // A user who has already voted gets a plain exit confirmation; otherwise the dialog asks
        // for a vote, and agreeing runs ExitConfirmListener.
        if (this.activity.getSharedPreferences("UserData", 0).getString("UserHasVoted", "No").contentEquals("YaH!!!")) {
            message = this.activity.getString(R.string.exitMessage);
            builder.setMessage(message);

            builder.setCancelable(true).setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("پشیمان شدم", new CancelClickListener(this));

            // The positive button keeps the app open through CancelClickListener; the negative
            // button is handled by ExitAppListener.
            builder.setNegativeButton("خروج از برنامه", new ExitAppListener(this));
        } else {
            message = this.activity.getString(R.string.exitVoterequest);
            builder.setMessage(message);

            // start Bazaar
            builder.setCancelable(true).setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("نظری ندارم", new SkipVoteListener(this));
            builder.setNegativeButton("نظر می دم", new ExitConfirmListener(this));
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    public final void setupExitButton() {
        ImageView exitBtn = (ImageView) this.activity.findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(new ExitClickListener(this));
    }

    public final void markUserVoted() {
        SharedPreferences user = this.activity.getSharedPreferences("UserData", 0);

        // Set user voted
        SharedPreferences.Editor editor = user.edit();
        editor.putString("UserHasVoted", "YaH!!!");
        // commit writes synchronously rather than in the background, which matters because
        // ExitConfirmListener calls System.exit right after.
        editor.commit();
    }

    public final void disableAdsIfPremium() {
        if (this.activity.getSharedPreferences("UserData", 0).getString("PremiumUser", "No").contentEquals("YES!")) {
            // This only ever disables ads; for a non-premium user the ad library's current setting
            // is left unchanged.
            Adad.setDisabled(true);
        }
    }
}
