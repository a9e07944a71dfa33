/*
 * Plain holder for one category row, filled by TraditionsDatabase.getCategories and shown by
 * CategoryListAdapter.
 */
package ir.cylabex.islamictraditions;

public final class Category {
    private String id;

    private String title;

    /**
     * This is a path relative to the app's assets folder; CategoryListAdapter prefixes it with the
     * asset URL when loading the icon.
     */
    private String thumb;
//////////////  ID  //////////////////
    public final String getId() {
        return id;
    }

    public final void setId(String myCategoryID) {
        this.id = myCategoryID;
    }
	// ////////////// Title //////////////////
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String myTitle) {
        this.title = myTitle;
    }
	// ////////////// Picture //////////////////
    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String myThumb) {
        this.thumb = myThumb;
    }
}
