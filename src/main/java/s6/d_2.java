package s6;

import com.fongmi.android.tv.App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The app's small event bus: b() is the default bus; e(event) hands the event to each registered
 * subscriber on the main thread.
 */
public final class d_2 {

    private static final d_2 bus = new d_2();

    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

    public static d_2 b() {
        return bus;
    }

    public void register(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Consumer<Object> subscriber) {
        subscribers.remove(subscriber);
    }

    public void e(Object event) {
        App.post(() -> {
            for (Consumer<Object> subscriber : subscribers) subscriber.accept(event);
        });
    }
}
