/*
 * Holds shared constants: intent extra keys, activity and permission request codes, integer and
 * string codes for album formats, permissions, contact states, phone binding and feed item types,
 * upload status text, broadcast actions, shared-preference keys and web page addresses. There is
 * no behavior here. Callers pass, store or compare these values, so changing a value changes what
 * other code must agree on. Values are only meaningful within their own group, because several
 * groups reuse the same small numbers.
 */
package com.evrelin.homebox.common.util;

/**
 * 记录整个项目的静态数据
 */
public class AppConstants {
    public static final String INTENT_KEY_NEED_GO_BACK="need_go_back";//intent携带的key,是否需要退回前一个activity标识

    /**
     * Activity request codes are this base plus an offset, so each one is distinct from the
     * others; for example the upload page code is 10000 + 6 = 10006.
     */
    public static final int REQUEST_CODE_BASE=10000;
    public static final int REQUEST_CODE_GO_TO_FAMILY_LIST=REQUEST_CODE_BASE+1;//从团队空间进入团队列表activity
    public static final int REQUEST_CODE_GO_TO_PREVIEW_MEDIA=REQUEST_CODE_BASE+2;//进入媒体预览页面
    public static final int REQUEST_CODE_GO_TO_REGISTER_ACTIVITY=REQUEST_CODE_BASE+3;//进入注册页面
    public static final int REQUEST_CODE_GO_TO_CREATE_FAMILY_ACTIVITY=REQUEST_CODE_BASE+4;//进入创建团队activity
    public static final int REQUEST_CODE_GO_TO_SMS_CODE_INPUT_ACTIVITY=REQUEST_CODE_BASE+5;//进入短信验证码输入页面
    public static final int REQUEST_CODE_GO_TO_UPLOAD_ACTIVITY=REQUEST_CODE_BASE+6;//进入上传页面
    /**
     * This is 10007, the last offset in the activity request code group.
     */
    public static final int REQUEST_CODE_INSTALL_UNKNOWN_APK=REQUEST_CODE_BASE+7;//安装未知应用


    /**
     * The key strings, not the constant names, are what the sending and receiving sides must
     * match.
     */
    public static final String UESER_INFO_ID = "user_info_id";//userId
    public static final String UESER_DATA_TYPE = "user_data_type";//userType,用于区分是我的还是他的数据

    /**
     * Visit types are int flags: 0 for a visitor and 1 for all users.
     */
    public static final int VISIT_TYPE_TO_FAMILY_REMEMBER=0;//游客访问个人同学录
    public static final int VISII_TYPE_TO_ALL=1;//所有用户访问


    public static final String FAMILY_INFO_NAME = "family_info_name";//团队名称
    public static final String FAMILY_INFO_ID = "family_info_id";//团队id
    public static final String CURR_FAMILY_TYPE = "family_list_home_familyType";//团队类型（家庭、好友）
    public static final String FAMILY_USER_ID = "family_user_id";//团队userid

    public static final String MEDIA_TYPE="media_type";//媒体类型

    public static final String PREVIEW_MEDIA_DATA_LIST="preview_media_data_list";//预览媒体数据集合
    public static final String PREVIEW_MEDIA_DATA_LIST_POSITION="preview_media_data_list_position";//预览媒体数据集合:选择的位置

    public static  final String HOME_NAME = "home_name";//家园名字
    public static final String HOME_ID = "home_id";//家园ID
    public static final String HOME_AVATAR="home_avatar";//家园图片地址

    public static final String LOACTION_SELECTED_PICTURE="location_selected_picture";//选择的本地图片数量
    /**
     * This value is a fully qualified class name rather than an extra key, so it has to follow
     * that activity if its package or name changes.
     */
    public static final String ACTIVITY_LOAD_LOCATION_ALBUM="com.evrelin.homebox.upload.album.activity.PickerActivity";//本地相册选择页面

    public static final String FAMILY_LIST_HOME_FRIEND = "family_list_home_friend";//家园的好友标签
    public static final String FAMILY_LIST_HOME_FAMILY = "family_list_home_family";//家园的家庭标签

    public static final String CANCEL_UPLOAD = "cancel_upload";//取消上传
    public static final String UPLOAD_TEXT_CONTENT="upload_text_content";//上传文字内容
    /**
     * The upload status values below are Chinese display text rather than keys, so editing the
     * text also changes anything that compares against it.
     */
    public static final String UPLOAD_WAITTING="等待上传";//等待上传
    public static final String UPLOAD_PREPARE="准备上传";//上传准备
    public static final String UPLOAD_PROGRESS="上传中";//正在上传
    public static final String UPLOAD_SUCCEED="上传成功";//上传成功
    public static final String UPLOAD_FAILED="上传失败";//上传失败
    public static final String UPLOAD_VOICE_PATH="upload_voice_path";//录音路径

    public static final String UPLOAD_PHOTO_FAMILY_KEY =".upload.photo.family.key";//实际上传家园key
    public static final String UPLOAD_FAMILY_LIST_ID="upload_family_list_id";//家园id集合

    public static final String UPLOAD_ALBUM_DATA_LIST="upload_album_data_list";//照片墙上传数据集合

    public static final String INTENT_KEY_PHONE_NUMBER="phoneNumber";//电话号码key

    /*相册查看格式*/
    public static final int ALBUM_FORMAT_SEE_ALL=0;//全部
    /**
     * The album view formats are 0 for all, 1 for pictures and 2 for videos.
     */
    public static final int ALBUM_FORMAT_SEE_PICTURE=1;//图片
    public static final int ALBUM_FORMAT_SEE_VIDEO=2;//视频

    /*相册查看权限*/
    public static final int ALBUM_PERMISSION_SEE_ALL=0;//所有人
    /**
     * The album permission values are 0 for everyone, 1 for family and 2 for friends; they overlap
     * numerically with the format codes above.
     */
    public static final int ALBUM_PERMISSION_SEE_FAMILY=1;//家庭
    public static final int ALBUM_PERMISSION_SEE_FRIEND=2;//好友
    /**
     * A plain 0/1 flag for whether the album may be viewed.
     */
    public static final int NO_PURVIEW_SEE_ALBUM=0;//无权查看相册
    public static final int HAS_PURVIEW_SEE_ALBUM=1;//有权查看相册

    /*通讯录联系人状态*/
    public static final int CONTACT_UNREGISTER=0;//未注册
    /**
     * The contact states run from 0 (unregistered) through 1 (registered) and 2 (applied) to 3
     * (already friends).
     */
    public static final int CONTACT_REGISTER=1;//已注册
    public static final int CONTACT_APPLICATION=2;//已申请
    public static final int CONTACT_RLFRIEND=3;//已是好友

    /**
     * These values tell where user info came from, 0 for contacts and 1 for an application; the
     * string below is an extra key, not part of this pair.
     */
    public static final int USER_INFO_CONTACT=0;//用户信息来自通讯录
    public static final int USER_INFO_APPLICATION=1;//用户信息来自申请
    public static final String USER_INFO_PERMISSION="user_info_permission";//用户信息权限

    /*request permission*/
    public static final int PERMISSIONS_REQUEST_BASE=1000;
    /**
     * The permission request codes are 1000 plus an offset, giving 1001 to 1007 and then 1009; no
     * constant here takes 1008. A base of 1000 keeps them apart from the 10000-based activity
     * request codes.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA=PERMISSIONS_REQUEST_BASE+1;
    public static final int PERMISSIONS_REQUEST_RECORD_AUDIO=PERMISSIONS_REQUEST_BASE+2;
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=PERMISSIONS_REQUEST_BASE+3;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE=PERMISSIONS_REQUEST_BASE+4;
    public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE=PERMISSIONS_REQUEST_BASE+5;
    public static final int PERMISSIONS_REQUEST_READ_CONTACT_STATE_PRE=PERMISSIONS_REQUEST_BASE+6;
    public static final int PERMISSIONS_REQUEST_CODE_UPLOAD_EDIT=PERMISSIONS_REQUEST_BASE+7;
    public static final int PERMISSIONS_REQUEST_CODE_READ_CONTACTS=PERMISSIONS_REQUEST_BASE+9;
    /**
     * The value is identical to the constant's own name.
     */
    public static final String ALBUM_TO_MINE_GET_FROM_CACHE="ALBUM_TO_MINE_GET_FROM_CACHE";

    /*分享的url*/
    public static final String SHARE_PIC_URL = "http://web.app.example/homebox/share.html?type=1";
    /**
     * The share pages differ only in the type parameter: 1 for pictures and 2 for videos.
     */
    public static final String SHARE_VIDEO_URL= "http://web.app.example/homebox/share.html?type=2";
    //邀请加为好友,家庭分享url
     public static final String ADD_FAMILY_URL= "http://web.app.example/homebox/invite.html?type=2";
    /**
     * The invite page type parameter is 1 for friend, 2 for family and 3 for SMS invitations.
     */
    public static final String ADD_FRIEND_URL= "http://web.app.example/homebox/invite.html?type=1";
    //邀请短信
    public static final String SMS_INVITE_URL= "http://web.app.example/homebox/invite.html?type=3";
    //帮助问题
    public static final String HELP_QUESTION= "http://web.app.example/homebox/question.html?type=1";
    //隐私协议
    public static final String PRIVACY_AGREEMENT= "http://web.app.example/homebox/privacy_agreement.html";
    //服务协议
    public static final String SERVICE_AGREEMENT= "http://web.app.example/homebox/service_agreement.html";
    /**
     * This is a string "1", not an int, so it must be compared with equals.
     */
    public static final String APP_UPDATE_PUTYPE = "1";

    /*广播*/
    //锁屏广播
    public static final String ACTION_LOCKSCREENMSGRECEIVER="com.evrelin.homebox.LockScreenMsgReceiver";
    //图片墙推送过来的消息界面的广播
    public static final String ACTION_NOTICEMSGRECEIVER="com.evrelin.homebox.main.NoticeBroadcast";
    //分享到好友
    public static final String SHARE_TO_FRIEND="SHARE_TO_FRIEND";
    //下载新版本url
    public static final String APP_DOWNLOAD_URL="http://web.app.example/homebox/download.html";
    /**
     * The host and port are kept as separate strings; the port is a String, so it is joined as
     * text rather than used as a number.
     */
    public static final String HTTP_IP = "api.app.example";
    public static final String HTTP_PORT = "10002";

    //http常量
    public static final String CONTACT_US="http://api.app.example/homebox/contactus.html";//联系我们
    /**
     * These values spell the names of other constants, such as "HELP_QUESTION" and
     * "PRIVACY_AGREEMENT", which act as tags for which page to show rather than as addresses.
     */
    public static final String QUESTION="HELP_QUESTION";//帮助问题
    public static final String PRIVACY="PRIVACY_AGREEMENT";//隐私协议
    public static final String SERVICE="SERVICE_AGREEMENT";//服务协议
    public static final String GOODS="BUY_GOODS";//购买优品
    public static final String INTEGRAL="my_integral";//我的积分
    public static final String DEVICE_INFO_NUMBER = "device_info_number";//我的设备
    public static final String DEVICE_INFO_ID = "device_info_id";//我的设备Id
    public static final String BIND_TYPE="bind_type";//绑定手机号码类型
    public static final String BIND_PHONE="bind_phone";//绑定手机
    /**
     * The binding modes 0, 1 and 2 are the values carried under the BIND_TYPE key.
     */
    public static final int UNTYING_PHONE_NUM=0;//解绑
    public static final int BINDING_PHONE_NUM=1;//首次绑定
    public static final int REPLACE_PHONE_NUM=2;//更换号码
    public static final String EXCHANGECASH="exchange_cash";//兑现提现
    public static final String TIME_CARD="timeCard";//时空卡
    /**
     * The three shop and activity constants hold the same address but are separate fields, so
     * updating one leaves the others unchanged.
     */
    public static final String ACTIVE_ACTIVITY="https://h5.youzan.com/v2/goods/2xgjmy1arh63l";//活动页面
    public static final String ACTIVE_DIALOG="https://h5.youzan.com/v2/goods/2xgjmy1arh63l";//活动页面
    public static final String  ACTIVE_ACTIVITY_TYPE="ACTIVE_ACTIVITY_TYPE";//活动页面的类型（上方标题）
    public static final String BUY_GOODS="https://h5.youzan.com/v2/goods/2xgjmy1arh63l";//购买优品
    /**
     * Like the tags above, this value equals the name of the CONTACT_US address constant.
     */
    public static final String CONTACT="CONTACT_US";//联系我们的属性

    public static final String USER_BEAN="user_info";//存放用户信息
    public static final String INVITE_FOR_HELP="INVITE_FOR_HELP";//邀请好友帮忙好友德数据
    public static final String TELEPHONE_ADDFRIEND_INFO="telehone_addfriend_info";//通讯录添加的好友数据
    public static final String TELEPHONE_ADDFAMILY_INFO_REGISTER="telehone_addfamily_info_register";//通讯录添加的团队数据
    public static final String TELEPHONE_ADDFAMILY_INFO_UNREGISTER="telehone_addfamily_info_unregister";//通讯录添加的短信邀请数据
    public static final String TELEPHONE_ADDFRIEND_SIZE="telehone_addfriend_size";//通讯录添加的好友及团队数据
    public static final String PERMISSION_INFO="permission_info";//私密空间获取分享的token
    public static final String NEWFAMILY_APPLYFRIEND_INFO="newfamily_applyfriend_info";//申请加好友的数据
    public static final String COMMON_FRIEND_LIST="common_friend_list";//我的共同好友的数据
    public static final String DELETE_FAMILY_LIST="delete_family_list";//我的删除的团队的数据
    public static final String SEARCH_MAIN="search_main";
    public static final String SEARCH_INVITE="search_invite";
    public static final String SEARCH_ID="search_id";
    public static final String SEARCH_ADD_FAMILY="search_add_family";
    public static final String ALBUM_TO_MINE_FEED_FLOW_DATA="album_to_mine_feed_flow_data";//媒体页面跳转到我的的动态数据
    public static final String ALBUM_TO_MINE_FEED_FLOW_DATA_POSITION="album_to_mine_feed_flow_data_position";//媒体页面跳转到我的的动态数据对应的位置
    public static final String ALBUM_TO_MINE_FEED_FLOW_DATA_TYPE="album_to_mine_feed_flow_data_type";//媒体页面跳转到我的的动态数据对应媒体的类型（照片或者视频）
    /**
     * The feed item codes are strings, so callers compare them with equals.
     */
    public static final String HOME_PAGE_FUNCTION_ID="1";//图片墙默认
    /**
     * The posting type uses "1" for voice and "2" for text, while the comment type below uses "1"
     * for voice and "3" for text, so the two sets are not interchangeable.
     */
    public static final String HOME_PAGE_DYN_TYPE_VOICE="1";//发表语音
    public static final String HOME_PAGE_DYN_TYPE_TEXT="2";//发表文字
    public static final String HOME_PAGE_COMMENT_TYPE_VOICE="1";//评论语音
    public static final String HOME_PAGE_COMMENT_TYPE_TEXT="3";//评论文字
    /**
     * The resource type is "0" for a picture and "2" for a video; no constant here uses "1".
     */
    public static final String HOME_PAGE_RES_TYPE_PICTURE="0";//图片资源
    public static final String HOME_PAGE_RES_TYPE_VIDEO="2";//视频资源
    /**
     * The praise state is "1" for praised and "0" for not yet praised.
     */
    public static final String HOME_PAGE_PLAY_PRAISED="1";//已赞
    public static final String HOME_PAGE_PLAY_UN_PRAISE="0";//未赞
    public static final String PERSONAL_USER_INFO="personal_user_info";//个人信息
    public static final String SPLASH_IMG_PATH="splash_img_path";//记录启动页面的图片地址
    public static final String FROM_IM_INTERACTION_FRAGMENT="FROM_IM_INTERACTION_FRAGMENT";//点击聊天进入聊天页面
    public static final String VIDEO_COUNT="video_count";//暂存的video数量
    public static final String PICTURE_COUNT="picture_count";//暂存的图片数量
    /**
     * This is user-visible Chinese label text, not a key.
     */
    public static final String PRIVATE_SPACE = "私密空间";

    /*私密空间数据获取*/
    public static final String SP_IS_ORIGINAL_USER_KEY = "sp_is_original_user_key";
    /**
     * These shared-preference key strings identify stored entries, so renaming a value leaves
     * earlier stored data under the old key.
     */
    public static final String SP_ALL_MY_FAMILYS_KEY = "sp_all_my_familys_key";
    public static final String SP_ALL_FRIENDS_KEY = "sp_all_friends_key";
    public static final String SP_IS_NOT_FIRST_OPEN = "sp_is_not_first_open";//不是第一次帮助页
    public static final String SP_GUIDEMASK_KEY = "sp_guide_mask_key";
    public static final String SP_HOME_LOCAL_AND_CLOUD_KEY = "sp_home_local_and_cloud_key";
    public static final String SP_UP_SELECT_FAMILYS_KEY = "sp_up_select_familys_key";
    public static final String SP_SELF_START_KEY = "sp_self_start_key";
}
