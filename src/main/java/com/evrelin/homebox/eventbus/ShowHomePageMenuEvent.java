/*
 * Marker class without data; its type is the only information delivered.
 */
package com.evrelin.homebox.eventbus;

public class ShowHomePageMenuEvent {}
