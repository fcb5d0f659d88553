/*
 * Returns the group key of type K that a value of type V belongs to.
 */
package com.evrelin.homebox.utils;

public interface GroupCallback<K, V> {
    K getGroup(V v);
}
