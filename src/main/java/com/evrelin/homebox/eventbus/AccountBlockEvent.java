/*
 * Holds no data, so receivers can react only to the event's type.
 */
package com.evrelin.homebox.eventbus;

public class AccountBlockEvent {}
