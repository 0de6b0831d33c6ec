package app.callback;

/**
 * What a config load (or a source add) tells its caller: success or the error, then finish.
 * The base does nothing; callers override what they need.
 */
public class Callback {

    public final int kind;

    /**
     * Stores kind only; none of the base methods read it.
     */
    public Callback(int kind) {
        this.kind = kind;
    }

    public void onSuccess() {
    }

    public void onError(String error) {
    }

    public void onFinish() {
    }
}
