/*
 * Stand-in for the Adad ad network's SDK (ir.adad.Adad), which no registry serves; an ad service is
 * not rebuilt here. It shows no ads and only remembers whether the app switched them off.
 */
package ir.adad;

public final class Adad {
    public static boolean disabled;

    public static void setDisabled(boolean value) {
        disabled = value;
    }
}
