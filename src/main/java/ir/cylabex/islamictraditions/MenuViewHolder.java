/*
 * Caches a menu row's icon and title views; MenuAdapter keeps it in the row's tag.
 */
package ir.cylabex.islamictraditions;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
    ImageView icon;
    TextView  title;
}
