/*
 * Holds a shared view threshold, FLIP_DISTANCE, set to 50.
 */
package com.evrelin.homebox.common;

/**
 * view 常量
 */
public final class ViewConstant {

  public static final float FLIP_DISTANCE = 50;

}
