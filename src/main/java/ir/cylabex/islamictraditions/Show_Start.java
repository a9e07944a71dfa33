/*
 * Start screen. On creation it starts the notification checks, wires the shared buttons and banner
 * through ShowActions, and fills the menu list with seven fixed entries handled by
 * StartMenuItemClickListener. The back key and the options menu also go through ShowActions, so
 * actions must be set in onCreate before either can fire.
 */
package ir.cylabex.islamictraditions;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

public class Show_Start extends Activity {
    // Instantiate Objects
    ShowActions                 actions;

    private ListView           menuList;
    private NotificationChecker notificationChecker;

    public void onBackPressed() {
        actions.showExitDialog(this);
    }

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.show_start);

        // Check notification
        notificationChecker = new NotificationChecker(this);
        notificationChecker.fetchNotifications();
        // ANDROID_ID from Settings.Secure serves as the device string for the daily fetch.
        notificationChecker.fetchIfDue(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        actions = new ShowActions(this);

        // Apply Actions
        actions.setupSettingsButton();
        actions.setupExitButton();
        // This runs before setupAds; with isFirstPage true, premium users get no home button on
        // this screen.
        actions.disableAdsIfPremium();
        actions.setupAds(this, true);


        // The order here is the list position that the item click listener receives.
        MenuEntry[] menuEntries = new MenuEntry[]{
                new MenuEntry("1", getString(R.string.myCatList), "main.png"),
                new MenuEntry("1", getString(R.string.myPolice), "police.png"),
                new MenuEntry("1", getString(R.string.mySMS), "mysms.png"),
                new MenuEntry("1", getString(R.string.myFavorite), "Favorites.png"),
                new MenuEntry("1", getString(R.string.myAboutUS), "reference.png"),
                new MenuEntry("1", getString(R.string.myOtherApps), "othersoftware.png"),
                new MenuEntry("1", getString(R.string.myExit), "exit.png")
        };

        final MenuAdapter menuAdapter = new MenuAdapter(this, R.layout.show_start_menu, menuEntries);
        menuList = (ListView) findViewById(R.id.firstPageMenu);
        menuList.setAdapter(menuAdapter);
        StartMenuItemClickListener menuItemClick = new StartMenuItemClickListener(this);
        menuList.setOnItemClickListener(menuItemClick);


    }

	/* Creates Menu */

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

	/* Handles item selections */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        actions.handleMenuItem(item, this);
        // The ShowActions result is ignored; super decides the returned value.
        return super.onOptionsItemSelected(item);
    }
}
