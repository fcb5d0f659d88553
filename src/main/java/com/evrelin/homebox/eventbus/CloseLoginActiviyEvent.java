/*
 * Carries nothing; only its type distinguishes it from other events.
 */
package com.evrelin.homebox.eventbus;

public class CloseLoginActiviyEvent {}
