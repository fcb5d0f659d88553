/*
 * Collects the server endpoint paths as string constants in an interface, so each field is
 * implicitly public, static and final and is read as AcProtocol.NAME without an instance. Every
 * value is a path beginning with /api/ and has no scheme, host or query, so a caller joins it to a
 * base address before sending a request. The constants are grouped by feature and share no state
 * or call order. Because they are compile-time constants, classes that use them copy the string
 * when compiled and must be rebuilt when a value changes.
 */
package com.belvilor.ability.callback;

/**
 * @desc: 服务端接口路径
 */

public interface AcProtocol {

    //系统接口
    String UPLOAD_DEVICE_URL = "/api/notification/manufacturerChannel/register";  //上传设备号
    /**
     * UPLOAD_DEVICE_URL above is the only system constant without the API_ prefix, yet its value
     * still starts with /api/ like these two.
     */
    String API_PLAT_GET = "/api/plat/get";  //查询平台信息
    String API_OBS_GET = "/api/obs/get";  //云对象存储服务器

    //用户接口
    String API_SMS_VALICODE = "/api/sms/valicode";  //获取验证码
    /**
     * Values are used verbatim, so casing matters: valicode above is all lower case, while sibling
     * paths such as isLoginToday use camel case.
     */
    String API_SMS_VERIFY = "/api/sms/verify";  //校验验证码
    String API_USER_LOGIN = "/api/user/login";  //登录
    String API_USER_LOGOUT = "/api/user/logout";  //登出
    String API_USER_GET = "/api/user/get";  //根据 token 查询用户
    String API_USER_MOD = "/api/user/mod";  //更新用户基础信息
    /**
     * All WeChat paths share /api/wechat/; API_WECHAT_SCORE_URL and API_WECHAT_LOGIN_ISLOGINTODAY
     * add a further segment, giving four-level paths instead of three.
     */
    String API_WECHAT_LOGIN = "/api/wechat/login";  //微信登录
    String API_WECHAT_BINDMOBILE = "/api/wechat/bindMobile";  //微信绑定手机号
    String API_WECHAT_CHANGE_MOBILE = "/api/wechat/changeMobile";  //微信 更换手机号
    String API_WECHAT_SCORE_URL = "/api/wechat/score/url";  //签到真实 url
    String API_WECHAT_LOGIN_ISLOGINTODAY = "/api/wechat/login/isLoginToday";  //是否已签到

    //空间共享接口
    String API_HOME_CREATE = "/api/home/create";  //创建家庭空间
    String API_HOME_DEL = "/api/home/del";  //删除家庭空间
    String API_HOME_MOD = "/api/home/mod";  //改变家庭空间信息
    String API_HOME_QUERY = "/api/home/query";  //查询家庭空间
    String API_HOME_SETPHOTOAUTH = "/api/home/setPhotoAuth";
    String API_HOME_GETFAMILYLIST = "/api/home/getFamilyList"; //查询家庭空间列表
    String API_HOME_GETCONTACTRANGE = "/api/home/getContactRange"; //家热动更新通信录供应范围
    String API_HOME_GETALBUMINFO = "/api/home/getAlbumInfo"; //获取相册相关信息说明
    /**
     * Named and grouped with the home constants, but the value sits under /api/album/, so the
     * name's prefix does not give the path.
     */
    String API_HOME_GETVISITORCOUNT = "/api/album/getVisitorCount"; //查询空间访客数量
    /**
     * Likewise, this value sits under /api/resource/, next to the resource constants further down,
     * despite the API_HOME_ name.
     */
    String API_HOME_RECORD_VISITOR = "/api/resource/recordVisitor"; //记录访客数量

    //通讯录空间共享接口
    String API_CONTACTS_PHONEBOOK_LIST = "/api/contacts/phonebook/list";  //通讯录列表
    /**
     * In this group each name is the path upper-cased with slashes turned into underscores, e.g.
     * /api/contacts/phonebook/delHomeMember gives API_CONTACTS_PHONEBOOK_DELHOMEMEMBER.
     */
    String API_CONTACTS_PHONEBOOK_DELHOMEMEMBER = "/api/contacts/phonebook/delHomeMember";  //删除家庭成员
    String API_CONTACTS_PHONEBOOK_SETINVITE = "/api/contacts/phonebook/setInvite";  //设置邀请
    String API_CONTACTS_PHONEBOOK_SETMESSAGEINVITE = "/api/contacts/phonebook/setMessageInvite";  //设置消息邀请
    String API_CONTACTS_PHONEBOOK_SETHOMEINVITE = "/api/contacts/phonebook/setHomeInvite";  //认领或忽略家庭邀请
    String API_CONTACTS_PHONEBOOK_GETALIAS = "/api/contacts/phonebook/getAlias";  //查询联系人别名
    String API_CONTACTS_PHONEBOOK_UPDATEALIAS = "/api/contacts/phonebook/updateAlias";  //更新联系人别名

    //设备接口
    String API_HOMEBOX_ADD = "/api/homebox/add";  //添加家盒
    /**
     * Add, binding and scanning are three separate endpoints under /api/homebox/, and nothing in
     * these constants sets an order between them.
     */
    String API_HOMEBOX_BINDING = "/api/homebox/binding";  //绑定家盒
    String API_HOMEBOX_SCANNING = "/api/homebox/scanning";  //验证家盒
    String API_HOMEBOX_UPDATE = "/api/homebox/update";  //更新家热动盒别名
    String API_HOMEBOX_GETINFO = "/api/homebox/getInfo";  //获取设备详情
    String API_HOMEBOX_DELETE = "/api/homebox/delete";  //刪除家热动盒
    String API_HOMEBOX_GETBYDEVSN = "/api/homebox/getByDevSn";  //根据 devsn 查询家热动盒基础信息
    String API_HOMEBOX_GETLIST = "/api/homebox/getList";  //查询家热动盒列表

    //群聊接口
    String API_CHATGROUP_CREATE = "/api/chatgroup/create";  //创建群聊
    String API_CHATGROUP_ADDUSERS = "/api/chatgroup/addUsers";  //添加群成员
    String API_CHATGROUP_DELUSERS = "/api/chatgroup/delUsers";  //删除群成员
    String API_CHATGROUP_EXIT = "/api/chatgroup/exit";  //退出群聊
    String API_CHATGROUP_MODIFYNAME = "/api/chatgroup/modifyName";  //修改群名称

    //动态接口
    String API_DYN_DEL = "/api/dyn/del";  //删除 话题-动态
    String API_DYN_ADD = "/api/dyn/add";  //发布 话题-动态
    String API_DYN_LIST = "/api/dyn/list";  //动态列表
    String API_DYN_GETINTERACTLIST = "/api/dyn/getInteractList";
    String API_DYN_GETUPLOADERLIST = "/api/dyn/getUploaderList";
    /**
     * Shares the last segment listToPersonalSpace with API_RESOURCE_LISTTOPERSONALSPACE below, but
     * the prefixes differ, so the two constants name different paths and cannot be swapped.
     */
    String API_DYN_LISTTOPERSONALSPACE = "/api/dyn/listToPersonalSpace";  //根据上传者Id查询动态列表
    String API_DYN_DELPERSONALDATE = "/api/dyn/delPersonalDate"; //删除个人动态数据

    //通知/消息接口
    String API_MESSAGE_DYNAMIC_DELMESSAGE = "/api/message/dynamic/delMessage";  //删除消息
    String API_MESSAGE_DYNAMIC_GETLIST = "/api/message/dynamic/getList";  //动态消息列表
    String API_MESSAGE_DYNAMIC_MARKEDREAD = "/api/message/dynamic/markedRead";  //标记已读
    /**
     * The home and dynamic message groups use the same three actions, delMessage, getList and
     * markedRead, and differ only in the middle segment, so choosing the wrong group still yields
     * a well-formed path.
     */
    String API_MESSAGE_HOME_DELMESSAGE = "/api/message/home/delMessage";  //删除消息
    String API_MESSAGE_HOME_GETLIST = "/api/message/home/getList";  //消息列表
    String API_MESSAGE_HOME_MARKEDREAD = "/api/message/home/markedRead";  //标记已读

    //云接口
    String API_MOMENT_DELETE = "/api/moment/delete"; //删除云空间资源
    /**
     * The moment paths mix one-level actions such as delete with the nested topic/create and
     * topic/query.
     */
    String API_MOMENT_ADD = "/api/moment/add"; //新增云空间资源
    String API_MOMENT_QUERY = "/api/moment/query"; //查询云空间资源
    String API_MOMENT_TOPIC_CREATE = "/api/moment/topic/create"; //新增云空间话题
    String API_MOMENT_TOPIC_QUERY = "/api/moment/topic/query"; //查询云空间话题


    //分享接口
    String API_SHARE_URL = "/api/share/url";  //分享URL
    String API_SHARE_BACK = "/api/share/back";  //分享回调

    //圈子接口
    String API_RESOURCE_UPLOADTOKEN = "/api/resource/uploadtoken"; //获取上传资源的所需信息
    /**
     * Casing is mixed here too: uploadtoken and listaxis are lower case while listByCategory is
     * camel case, so values must be copied exactly.
     */
    String API_RESOURCE_NOTIFY = "/api/resource/notify"; //上传资源成功后回调通知
    String API_RESOURCE_LISTBYCATEGORY = "/api/resource/listByCategory"; //广场资源展示
    String API_RESOURCE_LISTBYMOREVIDEO = "/api/resource/listByMoreVideo"; //发表热动后的更多获取
    String API_RESOURCE_LISTTODETAILCATEGORY = "/api/resource/listToDetailCategory";//查询详情列表
    String API_RESOURCE_LISTTOMORECATEGORY = "/api/resource/listToMoreCategory" ;//更多推荐列表
    String API_RESOURCE_LISTTOPERSONALSPACE = "/api/resource/listToPersonalSpace"; //个人空间中的个人资源列表
    String API_RESOURCE_LISTAXIS = "/api/resource/listaxis";
    String API_RESOURCE_GETALBUMDETAILSLIST = "/api/resource/getAlbumDetailsList";

    //上传资源的点赞与评论
    String API_COMMON_LIST = "/api/comment/list";  //根据资源ID查询评论列表
    /**
     * Named API_COMMON_, but the values sit under /api/comment/, while the praise constants below
     * sit under /api/praise/.
     */
    String API_COMMON_POST = "/api/comment/post";  //评论
    String API_COMMON_DEL = "/api/comment/del";  //删除评论
    String API_PRAISE_LIST = "/api/praise/list";  //查询资源下的点赞列表
    String API_PRAISE_SET = "/api/praise/set";  //点赞

    //家热动联系人接口
    String API_CONTACTS_HOMECONTACTS_DELCONTACT = "/api/contacts/homeContacts/delContact";  //删除联系人
    /**
     * Every homeContacts path shares the /api/contacts/homeContacts/ prefix and follows the same
     * naming rule as the phonebook group.
     */
    String API_CONTACTS_HOMECONTACTS_GETHOMECONTACTLIST = "/api/contacts/homeContacts/getHomeContactList";  //查询家热动联系人列表
    String API_CONTACTS_HOMECONTACTS_GETHOMEMEMBERINFO = "/api/contacts/homeContacts/getHomeMemberInfo";  //查询家热动成员信息
    String API_CONTACTS_HOMECONTACTS_GETHOMECONTACTPOWERLIST = "/api/contacts/homeContacts/getHomeContactPowerList";  //查询家热动联系人权限列表
    String API_CONTACTS_HOMECONTACTS_SETCONTACTPOWER = "/api/contacts/homeContacts/setContactPower";  //设置联系人权限
    String API_CONTACTS_HOMECONTACTS_UNBINDHOMEBOX = "/api/contacts/homeContacts/unbindHomeBox";  //解绑家盒
    String API_CONTACTS_HOMECONTACTS_UPDATEDEVNAME = "/api/contacts/homeContacts/updateDevName";  //修改家热动盒名字
    String API_CONTACTS_HOMECONTACTS_GETFRIENDHOMELIST = "/api/contacts/homeContacts/getFriendHomeList";  //查询好友家热动列表
    String API_CONTACTS_HOMECONTACTS_GETMYHOMEINFOLIST = "/api/contacts/homeContacts/getMyHomeInfoList";  //查询我的家热动信息列表
    String API_CONTACTS_HOMECONTACTS_GETPERSONALHOMEPAGE = "/api/contacts/homeContacts/getPersonalHomepage";  //查询个人主页
    String API_CONTACTS_HOMECONTACTS_QUITHOME = "/api/contacts/homeContacts/quitHome";  //退出家热动空间
    String API_CONTACTS_HOMECONTACTS_SETHOMECONTACTPOWER = "/api/contacts/homeContacts/setHomeContactPower";  //设置对家权限

    //新朋友接口
    String API_CONTACTS_NEWFRIEND_APPLICATION_DELETE = "/api/contacts/newfriend/application/delete";  //家热动盒删除申请列表
    String API_CONTACTS_NEWFRIEND_DELRECOMMENDFRIENDS = "/api/contacts/newfriend/delRecommendFriends";  //家热动盒新朋友撤销推荐好友
    String API_CONTACTS_NEWFRIEND_GETAPPLICATIONDETAILS = "/api/contacts/newfriend/getApplicationDetails";  //查询新朋友申请详情
    String API_CONTACTS_NEWFRIEND_GETAPPLICATIONLIST = "/api/contacts/newfriend/getApplicationList";  //查询家热动盒申请列表
    String API_CONTACTS_NEWFRIEND_GETRECOMMENDFRIENDS = "/api/contacts/newfriend/getRecommendFriends";  //查询家热动盒新朋友推荐好友
    String API_CONTACTS_NEWFRIEND_VERIFICATION = "/api/contacts/newfriend/verification";  //家热动盒添加朋友

    /**
     * These last four constants sit outside any group heading; the two push paths differ only in
     * their final segment, query versus reset.
     */
    String API_VERSION_UPGRADE = "/api/version/upgrade";  //APP-版本检测更新
    String API_FUNCTION_UPDATECOUNT = "/api/function/updateCount";  //功能数据统计
    String API_PUSH_UNREAD_QUERY = "/api/push/unread/query";
    String API_PUSH_UNREAD_RESET= "/api/push/unread/reset";


}
