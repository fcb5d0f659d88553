/*
 * Defines integer result codes as interface constants, so each is implicitly public, static and
 * final. The codes form the general and business ranges, a second set built as API_ERROR_BASE plus
 * an offset, an HTTP status and seven-digit camera codes. No two constants share a value, so all
 * of them can appear as labels in one switch.
 */
package com.belvilor.ability.callback;

/**
 * @desc: 错误码对应表
 */
public interface BelvilorError {
    /**
     * FAIL and SUCCESS are the only non-positive codes here; every other constant is greater than
     * zero.
     */
    int FAIL = -1;  //失败
    int SUCCESS = 0;  //成功

    //通用错误码从100001~199999定义。
    int ACS_UNKNOW_ERROR = 100001;  //未知错误
    int ACS_DB_ERROR = 100002;  //数据库访问失败
    int ACS_NETWORK_ERROR = 100003;  //平台内部网络访问失败
    int ACS_RPC_ERROR = 100004;  //服务之间的访问错误
    int ACS_PROTOCOL_PARSE_ERROR = 100005;  //协议解析错误
    int ACS_PARAM_ERROR = 100006;  //协议参数错误
    int ACS_TIMEOUT_ERROR = 100007;  //操作超时
    int ACS_UNSUPPORT_MSG_TYPE_ERROR = 100008;  //不支持的消息类型

    //业务错误码从200001～299999定义。
    int ACS_USERNAME_OR_PASSWORD_ERROR = 200001;  //用户名或密码错误
    /**
     * Business values run from 200001 to 200028 with no gaps; the blank lines between subgroups
     * skip no number.
     */
    int ACS_USER_STOPPED_ERROR = 200002;  //用户已禁用
    int ACS_USER_LOCKED_ERROR = 200003;  //用户被锁
    int ACS_USER_LOGINNAME_EXPIRED_ERROR = 200004;  //用户登录名在有效期之外
    int ACS_USER_EXCEED_SESSION_MAXNUM_ERROR = 200005;  //用户sessionid超过了最大个数

    int ACS_NO_LIVE_RIGHT_ERROR = 200006;  //用户无预览权限
    int ACS_NO_PTZ_RIGHT_ERROR = 200007;  //用户无权限进行PTZ操作
    int ACS_NO_PU_RECORD_RIGHT_ERROR = 200008;  //用户无前端录像权限
    int ACS_NO_PLAT_RECORD_RIGHT_ERROR = 200009;  //用户无平台录像权限。
    int ACS_NO_QUERY_ALARM_RIGHT_ERROR = 200010;  //用户无查询告警权限。

    int ACS_CLIENT_UNACTIVATED_ERROR = 200011;  //客户端未激活
    int ACS_CLIENT_STOPPED_ERROR = 200012;  //客户端禁用
    int ACS_CLIENT_DELETED_ERROR = 200013;  //客户端已删除
    int ACS_DEVICE_OFFLINE_ERROR = 200014;  //设备离线，无法操作
    int ACS_DEVICE_DELETED_ERROR = 200015;  //设备删除，无法操作
    int ACS_DEVICE_STOPPED_ERROR = 200016;  //设备被禁用，无法操作
    int ACS_PTZ_LOCKED_BY_OTHERS_ERROR = 200017;  //PTZ已经被其他用户锁定
    int ACS_PTZ_LOCKED_BYSELF_ERROR = 200018;  //PTZ已经被自己锁定
    int ACS_PTZ_UNLOCKED_ERROR = 200019;  //PTZ未锁定任何用户，PTZ操作失败。
    int ACS_PTZ_OPERATE_ERROR = 200020;  //PTZ操作失败
    int ACS_PTZ_CMD_UNSUPPORT_ERROR = 200021;  //当前设备不支持该类型的PTZ指令
    int ACS_URL_INVALID_ERROR = 200022;  //获取到的URL无效
    int ACS_MODE_TRACK_INDEX_NOT_EXIST_ERROR = 200023;  //轨迹索引不存在

    int ACS_CRUISE_TRACK_NOT_EXIST_ERROR = 200024;  //巡航轨迹不存在。
    int ACS_SET_CRUISE_TRACK_ERROR = 200025;  //巡航轨迹设置失败。
    int ACS_GET_CRUISE_TRACK_ERROR = 200026;  //巡航轨迹查询失败
    int ACS_CRUISE_TRACK_NUMBER_ERROR = 200027;  //巡航轨迹编号不存在
    int ACS_CRUISE_TRACK_EXCEED_MAXNUM_ERROR = 200028;  //巡航轨迹个数超过上限


    /**
     * API_ERROR_BASE is 100000, one below ACS_UNKNOW_ERROR, and the constants below add offsets to
     * it, e.g. API_ERROR_BASE + 2001 = 102001, which falls inside the general range.
     */
    public static final int API_ERROR_BASE = 100000;//错误基数
    /**
     * USER_NO_LIVE_RIGHT is 100013 while ACS_NO_LIVE_RIGHT_ERROR is 200006, so a test against one
     * value does not match the other.
     */
    public static final int USER_NO_LIVE_RIGHT = API_ERROR_BASE + 13;//用户无直播权限。
    public static final int USER_NO_CU_RECORD_RIGHT = API_ERROR_BASE + 16;//用户无录像权限。
    /**
     * In the same way, 100018 to 100020 and ACS_CLIENT_UNACTIVATED_ERROR through
     * ACS_CLIENT_DELETED_ERROR (200011 to 200013) have matching descriptions but different values.
     */
    public static final int CLIENT_NOT_ACTIVE = API_ERROR_BASE + 18;//客户端未激活。
    public static final int CLIENT_IS_STOPPED = API_ERROR_BASE + 19;//客户端已禁用。
    public static final int CLIENT_DELETE = API_ERROR_BASE + 20;//客户端已删除。
    public static final int USER_NOT_EXIST = API_ERROR_BASE + 21;//用户不存在。
    public static final int API_PARAM_ILLEGAL = API_ERROR_BASE + 2001;//参数非法。
    public static final int API_STATE_ILLEGAL = API_ERROR_BASE + 2002;//状态非法。
    public static final int API_CALL_FAIL = API_ERROR_BASE + 2003;//调用接口失败。
    /**
     * This is the literal 100009, the next value after ACS_UNSUPPORT_MSG_TYPE_ERROR, and is not
     * derived from API_ERROR_BASE.
     */
    public static final int PARAMETER_ERROR = 100009;

    /**
     * 401 is the HTTP status number itself, far below the six-digit ranges, so it cannot collide
     * with them.
     */
    public static final int HTTP_UNAUTHORIESD = 401;    //token 验证失败

    /**
     * The camera codes have seven digits, outside both six-digit ranges, and are not declared in
     * ascending order: 3100018 comes before 3100017.
     */
    public static final int ERROR_CAMERA_OFFLINE = 3100006;//设备离线。
    public static final int ERROR_PARSE_FAIL = 3100007;//命令解析失败。
    public static final int ERROR_CAMERA_STOPPED = 3100018;//设备被禁用，无法操作。
    public static final int ERROR_CAMERA_NOT_EXIST = 3100017;//摄像头不存在。
}
