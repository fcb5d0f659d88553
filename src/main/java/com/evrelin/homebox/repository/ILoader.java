/*
 * Produces a result of type T; here, an asynchronously filled LiveData.
 */
package com.evrelin.homebox.repository;

public interface ILoader<T> {

    T load();

}
