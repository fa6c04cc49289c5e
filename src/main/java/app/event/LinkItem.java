/*
 * Immutable pair of display title and URL; an empty title counts as no title, and a null title
 * makes hasTitle throw.
 */
package app.event;

public final class LinkItem
{
    private String title;
    private String url;

    public LinkItem(String text, String linkUrl)
    {
        title = text;
        url = linkUrl;
    }

    public final String getUrl()
    {
        return url;
    }

    public final boolean hasTitle()
    {
        return !title.equals("");
    }

    public final String getTitle()
    {
        return title;
    }
}
