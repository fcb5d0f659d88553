/*
 * Single-method callback that delivers a value of type T.
 */
package com.evrelin.homebox.base;

public interface Result<T> {
    void onResult(T t);
}
