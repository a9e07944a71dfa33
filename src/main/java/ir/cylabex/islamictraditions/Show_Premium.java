/*
 * Shows the fixed premium message under the title passed in the PageTitle extra.
 */
package ir.cylabex.islamictraditions;

import android.os.Bundle;

public class Show_Premium extends InnerScreen {
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        showPage(getIntent().getCharSequenceExtra("PageTitle"), getText(R.string.premiumMessage));
    }
}
