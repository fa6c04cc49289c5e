/*
 * Plain mutable settings record with public fields and no behavior. The constructor sets every
 * string to empty and every number to zero except priority, which starts at 1. Both id arrays
 * start as null, so readers must null-check layoutIds and frameIds.
 */
package app.event;

public final class GameSettings
{
    public int versionCode;
    public String versionName;
    public int layoutIds[];
    public String titleText;
    public int soundId;
    public String iconName;
    public int colorIndex;
    public int priority;
    public String subtitle;
    public int speed;
    public int lives;
    public String footer;
    public String caption;
    public int frameIds[];
    public int maxLevel;
    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public GameSettings()
    {
        versionCode = 0;
        versionName = "";
        layoutIds = null;
        titleText = "";
        soundId = 0;
        iconName = "";
        colorIndex = 0;
        priority = 1;
        subtitle = "";
        speed = 0;
        lives = 0;
        footer = "";
        caption = "";
        frameIds = null;
        maxLevel = 0;
        startX = 0;
        startY = 0;
        endX = 0;
        endY = 0;
    }
}
