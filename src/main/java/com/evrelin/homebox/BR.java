/*
 * Integer ids that the Android data-binding library uses to name bindable properties, so a notify
 * call for a property can refresh the bound views. Each constant is a distinct id from 0 to 21.
 */
package com.evrelin.homebox;

public class BR {
  /**
   * In data binding, 0 (_all) signals that every property of the object has changed.
   */
  public static final int _all = 0;

  public static final int albumTimes = 4;

  public static final int clicker = 20;

  public static final int coin = 21;

  public static final int content = 8;

  public static final int cottonCoinString = 9;

  public static final int familyName = 13;

  public static final int interactionUnreadCount = 14;

  public static final int isLast = 3;

  public static final int isManager = 17;

  public static final int isNoData = 6;

  public static final int loading = 7;

  public static final int model = 18;

  public static final int name = 16;

  public static final int needInviteFamily = 2;

  public static final int notificationUnreadCount = 12;

  public static final int res = 1;

  public static final int selected = 19;

  public static final int showEmptyView = 10;

  public static final int showImage = 5;

  public static final int showScreenModeButton = 11;

  public static final int showVideo = 15;
}
