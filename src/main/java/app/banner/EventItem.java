/*
 * Holds one event name, displayed as a single row in the overlay's list.
 */
package app.banner;

public final class EventItem {
    public final String text;

    public EventItem(String text) {
        this.text = text;
    }
}
