/*
 * Generic one-way conversion from a source type S to a result type T.
 */
package com.evrelin.homebox.utils;

/**
 * Converts one value of type S into a value of type T.
 */
public interface IConvert<S, T> {
    T convert(S source);
}
