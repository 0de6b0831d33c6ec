package app.event;

/**
 * What the bus carries: a type and its text.
 */
public final class Event {

    public final EventType type;
    public final String text;

    /**
     * Neither field is checked, so either may be null.
     */
    public Event(EventType type, String text) {
        this.type = type;
        this.text = text;
    }
}
