/*
 * Marker interface with no methods that presenters attach to.
 */
package com.evrelin.homebox.base;

public interface IView {
}
