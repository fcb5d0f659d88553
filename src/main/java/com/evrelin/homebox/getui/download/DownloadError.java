/*
 * Integer result codes for download outcomes. DownloadExecutor.downUpdateFile returns SUCCESS or
 * one of the DOWNLOAD_ERR_* values. Its -1 return for empty arguments equals FAIL.
 */
package com.evrelin.homebox.getui.download;

/**
 * <p>Description:下载结果码</p>
 */
public interface DownloadError {
    // 下载成功
    public static final int SUCCESS = 0;

    public static final int JSON_FAILED = 7101;

    public static final int USER_INVALID = 7102;

    public static final int OSS_FAILED = 7110;

    // 文件不存在
    public static final int NOT_FOUND = 1139;

    // 文件不存在
    public static final int FILE_NOT_FOUND = 7120;

    // FAIL
    public static final int FAIL = -1;

    // 找不到SDCARD
    public static final int DOWNLOAD_ERR_NO_SDCARD = 7200;

    // 文件不存在
    public static final int DOWNLOAD_ERR_FILE_NOT_FOUND = 7201;

    // 链接URL失败
    public static final int DOWNLOAD_ERR_LINK_URL_FAIL = 7203;

    // 下载文件失败
    public static final int DOWNLOAD_ERR_DOWNLOAD_FILE_FAIL = 7204;

    // 下载文件撤销
    public static final int DOWNLOAD_ERR_DOWNLOAD_FILE_CANCELED = 7205;
}
