/*
 * Wraps one request outcome as an immutable state plus optional data and message. The private
 * constructor forces creation through success, error or loading, and loading always carries
 * neither data nor message.
 */
package com.evrelin.homebox.albumnew.repository.net;

/**
 * Project: HomeBox
 * <p>
 * 说明: 请求结果及其数据
 */
public class Resource<T> {

    private final State state;
    private final T data;
    private final String message;

    private Resource(State state, T data, String message) {
        this.state = state;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(State.SUCCESS, data, null);
    }

    /**
     * The message comes first; data may still be passed along to show with the error.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(State.ERROR, data, message);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(State.LOADING, null, null);
    }

    public State getState() {
        return state;
    }

    public T getData() {
        return data;
    }
}
