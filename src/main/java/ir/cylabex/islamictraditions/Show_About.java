/*
 * Shows the fixed about text under the title that the caller put in the PageTitle extra.
 */
package ir.cylabex.islamictraditions;

import android.os.Bundle;

public class Show_About extends InnerScreen {
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        showPage(getIntent().getCharSequenceExtra("PageTitle"), getText(R.string.aboutText));
    }
}
