package com.evrelin.homebox.utils;

/**
 * Posted when the home page switches between full-screen and standard mode.
 */
public class ScreenModeEvent {
}
