/*
 * Handles taps on the promoted app's name by inheriting the logo's behaviour unchanged.
 */
package ir.cylabex.islamictraditions;

// The promoted app's name opens its link as its logo does
final class AdTextClickListener extends AdImageClickListener {
    AdTextClickListener(ShowActions a, String[] links, int index) {
        super(a, links, index);
    }
}
