/*
 * Holds one article row as plain strings; bookmarked is compared as text with "1" when shown.
 */
package ir.cylabex.islamictraditions;

public final class Article {
    public String id;
    public String title;
    public String body;
    public String level;
    public String bookmarked;
    public String read;
    public String thumb;
}
