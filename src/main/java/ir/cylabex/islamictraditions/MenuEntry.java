/*
 * Immutable title and icon file name for one start-menu row; the icon is relative to the
 * image/menu asset folder that MenuAdapter uses.
 */
package ir.cylabex.islamictraditions;

public final class MenuEntry {
    private String title;
    private String icon;

    public MenuEntry(String id, String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    public final String getTitle() {
        return title;
    }

    public final String getIcon() {
        return icon;
    }
}
