/*
 * Value holder for a notice with title, URL, body, kind, rank and count, filled through one of two
 * setters.
 */
package app.event;

public final class NoticeItem
{
    private String title = "";
    private String url = "";
    private int kind = 0;
    private int rank = 0;
    private String body = "";
    private int count = 0;

    public NoticeItem()
    {
        title = "";
        url = "";
        kind = 0;
        rank = 0;
        body = "";
        count = 0;
    }

    /**
     * Marks the item kind 2 and takes rank and count from the caller. The imageUrl argument lands
     * in url and linkUrl in body.
     */
    public final void setDetailed(String headline, String imageUrl, int x, String linkUrl, int y)
    {
        title = headline;
        url = imageUrl;
        kind = 2;
        rank = x;
        body = linkUrl;
        count = y;
    }

    /**
     * Marks the item kind 1 and fixes rank at 7 and count at 4; as in setDetailed, imageUrl goes
     * to url and linkUrl to body.
     */
    public final void setSimple(String headline, String imageUrl, String linkUrl)
    {
        title = headline;
        url = imageUrl;
        kind = 1;
        rank = 7;
        body = linkUrl;
        count = 4;
    }

    public final String getUrl()
    {
        return url;
    }

    public final int getRank()
    {
        return rank;
    }

    public final int getCount()
    {
        return count;
    }

    public final String getBody()
    {
        return body;
    }

    public final String getTitle()
    {
        return title;
    }
}
