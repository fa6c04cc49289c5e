/*
 * Plain record of name, numeric type and description, defaulting to empty and zero.
 */
package app.event;

public final class ListEntry
{
    public String name;
    public int type;
    public String description;

    public ListEntry()
    {
        name = "";
        type = 0;
        description = "";
    }
}
