package K0;

/**
 * Result callback of an asynchronous job: the made object on success, the cause on failure.
 */
public interface SourceCallback {
    void replaceWithView(Object view);

    void onError(Throwable throwable);
}
