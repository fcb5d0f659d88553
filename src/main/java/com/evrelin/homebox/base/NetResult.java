/*
 * Result callback that also signals failure through onError.
 */
package com.evrelin.homebox.base;

public interface NetResult<T> extends Result<T> {
    void onError();
}
