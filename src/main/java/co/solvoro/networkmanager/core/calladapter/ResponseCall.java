package co.solvoro.networkmanager.core.calladapter;

public interface ResponseCall<T> {

    void cancel();

    void enqueue(ResponseCallback<T> callback);

    /**
     * Blocks the calling thread. The implementation rethrows an IOException wrapped in a
     * RuntimeException.
     */
    T execute();

}
