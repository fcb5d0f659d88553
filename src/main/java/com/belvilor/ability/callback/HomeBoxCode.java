/*
 * Holds shared constants: key strings and a bucket name, plus two separate integer status
 * sequences, one for sharing and one for publishing.
 */
package com.belvilor.ability.callback;

public interface HomeBoxCode {
    String SK = "YOUR_SECRET_KEY"; //SecretKey
    String AK = "YOUR_ACCESS_KEY"; //AccessKey
    String bucket = "yunoss"; //空间名

    public final static int DYN_STATUS_FREE = 1;  //未分享
    public final static int DYN_STATUS_WORKING = 2;  //分享中
    public final static int DYN_STATUS_FINISH = 3;  //分享结束

    /**
     * Publishing values 1 to 3 repeat the sharing values, so the two sets cannot be told apart by
     * value alone.
     */
    public final static int STATUS_PREPARE = 1;  //发布前
    public final static int STATUS_PROGRESS = 2;  //发布中
    public final static int STATUS_SUCCESS = 3;  //发布成功
    public final static int STATUS_FAILED = 4;  //发布失败
    public final static int STATUS_FINISH = 5;  //发布结束
}
