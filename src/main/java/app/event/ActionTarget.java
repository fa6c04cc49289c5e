/*
 * Mutable link target pairing a URL with a type code: 0 until a setter runs, 1 after setWebUrl, 2
 * after setAppUrl.
 */
package app.event;

public final class ActionTarget
{
    private String url = "";
    private int type = 0;

    public ActionTarget()
    {
        url = "";
        type = 0;
    }

    public final String getUrl()
    {
        return url;
    }

    public final int getType()
    {
        return type;
    }

    public final void setWebUrl(String target)
    {
        url = target;
        type = 1;
    }

    public final void setAppUrl(String target)
    {
        url = target;
        type = 2;
    }
}
