/*
 * Empty Serializable type with no fields, so instances can be stored as Serializable extras.
 */
package com.evrelin.homebox.contact.data;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

}
