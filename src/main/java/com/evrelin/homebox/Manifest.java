/*
 * Holds the custom permission name declared for the push service.
 */
package com.evrelin.homebox;

public final class Manifest {
  public static final class permission {
    /**
     * 个推服务使用的自定义权限
     */
    public static final String homebox = "getui.permission.GetuiService.com.evrelin.homebox";
  }
}
