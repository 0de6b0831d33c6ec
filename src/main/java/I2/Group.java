package I2;

import java.util.List;

/**
 * Keyframes of an animated value.
 */
public final class Group {
    public final List items;

    public Group(List items) {
        this.items = items;
    }
}
