/*
 * Marker event with no fields; the class itself is the whole message.
 */
package com.evrelin.homebox.eventbus;

public class ClearUploadIssuesEvent {}
