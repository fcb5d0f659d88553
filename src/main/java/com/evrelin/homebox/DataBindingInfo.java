/*
 * Declares no fields or methods; it is an empty type.
 */
package com.evrelin.homebox;

public class DataBindingInfo {
}
