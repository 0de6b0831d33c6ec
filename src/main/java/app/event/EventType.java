package app.event;

/**
 * The kinds of bus events: SETTING_SUCCESS, a config (pushed or loaded) is in use.
 */
public enum EventType {
    /**
     * The only constant, so every Event on the bus has this type.
     */
    SETTING_SUCCESS
}
