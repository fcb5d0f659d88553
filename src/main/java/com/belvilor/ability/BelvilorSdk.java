/*
 * Wraps many HTTP/JSON server endpoints behind one process-wide singleton, and also fronts a queue
 * for batch resource uploads. One of the init overloads must run first: it stores the Android
 * context, gives the HTTP service a base URL and TLS settings, connects the JSON service to a
 * shared parse handler, marks the SDK ready and re-authenticates with the login name and token
 * saved in shared preferences. Most request methods follow one path: check the callback (and often
 * the request bean), call checkSdkState, build a request object with a fixed path, register a new
 * HttpJsonHandler in a pool under a generated id, and post it. When the reply arrives, the handler
 * is dropped from the pool and the caller's callback gets ret == 0 as its success flag. The login,
 * WeChat and phone-binding calls also rewrite the stored credentials and the HTTP digest auth when
 * the server reports success.
 */
package com.belvilor.ability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvilor.ability.base.SaveUserData;
import com.belvilor.ability.base.SharedPreManager;
import com.belvilor.ability.callback.AcProtocol;
import com.belvilor.ability.callback.BelvilorError;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.AcErrorManager;
import com.belvilor.ability.protocol.AcParseHandler;
import com.belvilor.ability.protocol.chatgroup.ChatGroupCreateRequest;
import com.belvilor.ability.protocol.chatgroup.ChatGroupCreateResponse;
import com.belvilor.ability.protocol.chatgroup.ChatGroupExitRequest;
import com.belvilor.ability.protocol.chatgroup.ChatGroupExitResponse;
import com.belvilor.ability.protocol.chatgroup.ChatGroupModifyNameRequest;
import com.belvilor.ability.protocol.common.del.CommonDelRequest;
import com.belvilor.ability.protocol.common.list.CommonListReqBean;
import com.belvilor.ability.protocol.common.list.CommonListRequest;
import com.belvilor.ability.protocol.common.list.CommonListResponse;
import com.belvilor.ability.protocol.common.post.CommonPostReqBean;
import com.belvilor.ability.protocol.common.post.CommonPostRequest;
import com.belvilor.ability.protocol.common.post.CommonPostResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.QuitHome.QuitHomeRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.delcontact.DelContactRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.getfriendhomelist.GetFriendHomeListResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist.GetHomeContactPowerListRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist.GetHomeContactPowerListResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.getmyhomeinfolist.GetMyHomeInfoListResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.setcontactpower.SetContactPowerReqBean;
import com.belvilor.ability.protocol.contacts.homecontacts.setcontactpower.SetContactPowerRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.sethomecontactpower.SetHomeContactPowerReqBean;
import com.belvilor.ability.protocol.contacts.homecontacts.sethomecontactpower.SetHomeContactPowerRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.unbindhomebox.UnbindHomeboxRequest;
import com.belvilor.ability.protocol.contacts.homecontacts.updatedevname.UpdateDevNameRequest;
import com.belvilor.ability.protocol.contacts.newfriend.applicationdelete.NewFriendApplicationDeleteRequest;
import com.belvilor.ability.protocol.contacts.newfriend.delrecommendfriends.NewFriendDelRecommendFriendsRequest;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsRequest;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListRequest;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsRequest;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendverification.NewfriendVerificationRequest;
import com.belvilor.ability.protocol.contacts.phonebook.delhomemember.DelHomeMemberRequest;
import com.belvilor.ability.protocol.contacts.phonebook.phonebookgetalias.PhoneBookGetAliasRequest;
import com.belvilor.ability.protocol.contacts.phonebook.phonebookgetalias.PhoneBookGetAliasResponse;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListRequest;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.phonebookupdatealias.PhoneBookUpdateAliasRequest;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteRequest;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteRequest;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateRequest;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.belvilor.ability.protocol.home.delete.HomeDeleteRequest;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.home.get.HomeGetRequest;
import com.belvilor.ability.protocol.home.getalbuminfo.HomeGetAlbumInfoReqBean;
import com.belvilor.ability.protocol.home.getalbuminfo.HomeGetAlbumInfoRequest;
import com.belvilor.ability.protocol.home.getalbuminfo.HomeGetAlbumInfoResponse;
import com.belvilor.ability.protocol.home.getfriendauthinfo.FriendAuthInfoRequest;
import com.belvilor.ability.protocol.home.getfriendauthinfo.FriendAuthInfoResponse;
import com.belvilor.ability.protocol.home.getvisitorcount.VisitorCountRequest;
import com.belvilor.ability.protocol.home.getvisitorcount.VisitorCountResponse;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.ability.protocol.home.mod.HomeModRequest;
import com.belvilor.ability.protocol.home.query.HomeQueryRequest;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.ability.protocol.home.recordvisitor.RecordVisitorRequest;
import com.belvilor.ability.protocol.homebox.add.HomeBoxAddReqBean;
import com.belvilor.ability.protocol.homebox.add.HomeBoxAddRequest;
import com.belvilor.ability.protocol.homebox.binding.HomeboxBindingRequest;
import com.belvilor.ability.protocol.homebox.delete.HomeBoxDeleteRequest;
import com.belvilor.ability.protocol.homebox.getbydevsn.HomeBoxGetByDevSnResponse;
import com.belvilor.ability.protocol.homebox.getinfo.HomeBoxGetInfoRequest;
import com.belvilor.ability.protocol.homebox.getinfo.HomeBoxGetInfoResponse;
import com.belvilor.ability.protocol.homebox.getlist.HomeBoxGetListRequest;
import com.belvilor.ability.protocol.homebox.getlist.HomeBoxGetListResponse;
import com.belvilor.ability.protocol.homebox.scanning.HomeboxScanningRequest;
import com.belvilor.ability.protocol.homebox.scanning.HomeboxScanningResponse;
import com.belvilor.ability.protocol.homebox.update.HomeBoxUpdateReqBean;
import com.belvilor.ability.protocol.homebox.update.HomeBoxUpdateRequest;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.message.dynamic.del.MessageDynamicDelRequest;
import com.belvilor.ability.protocol.message.dynamic.marked_read.MessageDynamicMarkedReadRequest;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynReqBean;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicRequest;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicResponse;
import com.belvilor.ability.protocol.message.function_update.MessageFunctionUpdateListResponse;
import com.belvilor.ability.protocol.message.home.del.MessageHomeDelRequest;
import com.belvilor.ability.protocol.message.home.marked_read.MessageHomeMarkedReadRequest;
import com.belvilor.ability.protocol.message.home.query.MessageHomeGetListRequest;
import com.belvilor.ability.protocol.message.home.query.MessageHomeGetListResponse;
import com.belvilor.ability.protocol.moment.add.MomentAddReqBean;
import com.belvilor.ability.protocol.moment.add.MomentAddRequest;
import com.belvilor.ability.protocol.moment.add.MomentAddResponse;
import com.belvilor.ability.protocol.moment.delete.MomentDelResquest;
import com.belvilor.ability.protocol.moment.query.MomentQueryReqBean;
import com.belvilor.ability.protocol.moment.query.MomentQueryRequest;
import com.belvilor.ability.protocol.moment.query.MomentQueryResponse;
import com.belvilor.ability.protocol.moment.topiccreate.MomentTopicCreateRequest;
import com.belvilor.ability.protocol.moment.topiccreate.MomentTopicCreateResponse;
import com.belvilor.ability.protocol.moment.topicquery.MomentTopicQueryRequest;
import com.belvilor.ability.protocol.moment.topicquery.MomentTopicQueryResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetRequest;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.praise.list.PraiseListReqBean;
import com.belvilor.ability.protocol.praise.list.PraiseListRequest;
import com.belvilor.ability.protocol.praise.list.PraiseListResponse;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetRequest;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.belvilor.ability.protocol.push.unread.query.UserUnreadMsgRequest;
import com.belvilor.ability.protocol.push.unread.query.UserUnreadMsgResponse;
import com.belvilor.ability.protocol.push.unread.reset.UserUnreadResetRequest;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddRequest;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.dyndel.DynDelRequest;
import com.belvilor.ability.protocol.resource.dyndelpersonaldate.DynDelPersonalDateRequest;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListReqBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListRequest;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListResponse;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListRequest;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListRequest;
import com.belvilor.ability.protocol.resource.dynlist.DynListResponse;
import com.belvilor.ability.protocol.resource.getalbumdetailslist.GetAlbumDetailsListReqBean;
import com.belvilor.ability.protocol.resource.getalbumdetailslist.GetAlbumDetailsListRequest;
import com.belvilor.ability.protocol.resource.getalbumdetailslist.GetAlbumDetailsListResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisRequest;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryReqBean;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryRequest;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryResponse;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoReqBean;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoRequest;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoResponse;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryReqBean;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryRequest;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryResponse;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryReqBean;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryRequest;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryResponse;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceReqBean;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceRequest;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceResponse;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyRequest;
import com.belvilor.ability.protocol.resource.setphotoauth.SetPhotoAuthReqBean;
import com.belvilor.ability.protocol.resource.setphotoauth.SetPhotoAuthRequest;
import com.belvilor.ability.protocol.score.get.GetScoreUrlRequest;
import com.belvilor.ability.protocol.score.get.GetScoreUrlResponse;
import com.belvilor.ability.protocol.share.ShareBackReqBean;
import com.belvilor.ability.protocol.share.ShareBackRequest;
import com.belvilor.ability.protocol.share.ShareBackResponse;
import com.belvilor.ability.protocol.share.ShareUrlRequest;
import com.belvilor.ability.protocol.share.ShareUrlResponse;
import com.belvilor.ability.protocol.token.UploadTokenResponse;
import com.belvilor.ability.protocol.token.UploadtokenRequest;
import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.belvilor.ability.protocol.user.UploadDeviceReqBean;
import com.belvilor.ability.protocol.user.UploadDeviceRequest;
import com.belvilor.ability.protocol.user.get.UserGetRequest;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayRequest;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayResponse;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginRequest;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.ability.protocol.user.logout.LogoutRequest;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModRequest;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.belvilor.ability.protocol.user.obsget.ObsGetResponse;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeReqBean;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeRequest;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeResponse;
import com.belvilor.ability.protocol.wechat.WeChatLoginRequest;
import com.belvilor.ability.protocol.wechat.WeChatLoginResponse;
import com.belvilor.ability.protocol.wechat.phone.bind.BindMobileRequest;
import com.belvilor.ability.protocol.wechat.phone.bind.BindMobileResponse;
import com.belvilor.ability.protocol.wechat.phone.change.ChangeMobileRequest;
import com.belvilor.ability.protocol.wechat.phone.change.ChangeMobileResponse;
import com.belvilor.ability.protocol.wechat.phone.unbind.SmsVerifyRequest;
import com.belvilor.ability.protocol.wechat.phone.unbind.SmsVerifyResponse;
import com.belvilor.ability.qiniu.single.ObsResourceSingleUploadUtil;
import com.belvilor.app.context.ContextHolder;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.http.HttpConfig;
import com.belvilor.base.http.HttpService;

import com.belvilor.base.json.BaseRequest;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.json.HttpJsonHandler;
import com.belvilor.base.json.JsonService;
import com.belvilor.base.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

/**
 * SDK入口
 */
public class BelvilorSdk implements AcProtocol, BelvilorError {
    private static final int MAX_PAGE_SIZE = 500;

    /**
     * Set to true only near the end of init(context, webServer). While it is false, updateUserAuth
     * throws and checkSdkState throws, so every request method that calls checkSdkState fails
     * before init. The upload-queue methods never read this flag.
     */
    private boolean isInit = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared parse handler. init hands it to the JSON service and prepares its image loader, and
     * updateUserAuth resets its app id to null each time the credentials change.
     */
    private AcParseHandler parseHandler = new AcParseHandler();
    /**
     * Live requests, keyed by the id pushRequester returns. Entries are added when a request
     * starts and removed either in its own response callback or by a public cancelRequester call,
     * so the map can be reached from several call sites at once; a concurrent map keeps those puts
     * and removes consistent.
     */
    private Map<String, HttpJsonHandler> httpRequesterPool = new ConcurrentHashMap<>();
    /**
     * Counter appended to request ids, so two requests started in the same millisecond still get
     * distinct keys. It is atomic so concurrent callers never draw the same number.
     */
    private final AtomicLong requestSeq = new AtomicLong();
    /**
     * Process-wide HTTP service. init gives it the base URL and TLS settings, and updateUserAuth
     * later merges digest credentials into it through updateConfig.
     */
    private HttpService httpService = HttpService.getInstance();
    /**
     * Process-wide JSON service, set up in init with the shared parse handler and a new
     * AcErrorManager.
     */
    private JsonService jsonService = JsonService.getInstance();
    private HttpConfig mHttpConfig;
    /**
     * Null until init runs. It holds the saved login name, token, user id and bound mobile under
     * the belvilor_sdk_user_* keys, and userGet reads it before checkSdkState runs, so init must
     * come first.
     */
    private SharedPreManager sharedPreManager;

    /**
     * Initialization-on-demand holder: class loading creates the one instance on the first
     * getInstance call, and the JVM makes that creation thread-safe without explicit locks.
     */
    private static class SingletonHolder {
        static final BelvilorSdk instance = new BelvilorSdk();
    }

    /**
     * Private, so getInstance is the only way to reach the SDK; all state lives in that one
     * instance.
     */
    private BelvilorSdk() {
    }

    /**
     * The shared instance is returned at once, but it cannot serve requests until an init overload
     * has run and httpService reports itself authorized.
     */
    public static BelvilorSdk getInstance() {
        return BelvilorSdk.SingletonHolder.instance;
    }


    public void init(Context context) {
        init(context, "https://sdk-server.example");
    }

    /**
     * Order matters here. The context goes to ContextHolder, SaveUserData and SharedPreManager
     * first, then HttpService and the JSON layer are configured, and isInit is set only after
     * that. The closing updateUserAuth call needs isInit to be true and needs sharedPreManager to
     * read the saved values.
     */
    public void init(Context context, String webServer) {
        ContextHolder.INSTANCE.hold(context);
        SaveUserData.getIntence().setContext(context);
        sharedPreManager = SharedPreManager.getIntence(context);
        String newWebServer = webServer;
        if (!webServer.startsWith("http://") && !webServer.startsWith("https://"))
            newWebServer = "https://" + webServer;

        // A fresh builder that carries only the base URL and the TLS settings below. Credentials
        // are not set here; updateUserAuth adds them later through its own updateConfig call.
        HttpConfig.Builder config = new HttpConfig.Builder();
        config.httpUrl(newWebServer);

        //使用系统默认的SSL证书与主机名验证
        config.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // Like the hostname verifier above, the socket factory is the process-wide default of
        // HttpsURLConnection at the moment init runs, so any default the host app installed
        // earlier is picked up.
        config.sslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        // Applies the base URL and TLS settings to the shared HttpService. This has to happen
        // before updateUserAuth below, which then calls updateConfig on the same service.
        httpService.init(config.build());
        // Gives the JSON service the shared parse handler, the same object whose app id
        // updateUserAuth clears, together with a new error manager on every init call.
        jsonService.init(parseHandler, new AcErrorManager());
        // Prepares the parse handler's image loader. It runs on every init call, so calling init
        // again repeats this step.
        parseHandler.initImageLoader();
        // Flipped only after every service is configured, so checkSdkState cannot pass against a
        // half-built setup. It must also come before updateUserAuth below, which throws while the
        // flag is false.
        isInit = true;

        //使用已保存的登录信息自动认证
        String phone = sharedPreManager.getString("belvilor_sdk_user_phone", "1");
        // Reads the token written by the last successful userLogin, WeChatLogin, saveWxLoginInfo
        // or phone-binding call. With the login name read just above, this lets a restarted app
        // resume the session without a new login. When a key is absent, the given fallback is used
        // instead, so updateUserAuth below is called in every case.
        String token = sharedPreManager.getString("belvilor_sdk_user_token", "1");
        // Called unconditionally, so after init the HTTP service always carries USER-type digest
        // credentials, taken either from the saved values or from the fallbacks.
        updateUserAuth(phone, token);
    }

    /**
     * 初始化 SDK
     *
     * @param context Android 上下文
     * @param sviAddr 业务服务地址
     * @param sviPort 业务服务端口
     */
    public void init(Context context, String sviAddr, int sviPort) {
        if (10002 == sviPort) {
            init(context, "https://" + sviAddr + ":" + sviPort + "/v1");
        } else if (10000 == sviPort) {
            init(context, "http://" + sviAddr + ":" + sviPort + "/v1");
        } else {
            init(context, "http://" + sviAddr + ":" + sviPort);
        }
    }

    /**
     * 将日志级别调整到debug级别
     */
    public void setDebugMode() {
        // Changes only LogN's logging level. It touches no HTTP or auth state and does not check
        // isInit, so it can be called before init.
        LogN.setLoggable();
    }

    /**
     * 检查SDK是否已就绪
     *
     * @return SDK状态
     */
    public boolean checkReady() {
        // Runs the same two checks the request methods use: init has finished, and httpService is
        // authorized. It logs the IllegalStateException and returns false instead of throwing, so
        // callers can test readiness without a try block.
        try {
            checkSdkState();
            return true;
        } catch (IllegalStateException e) {
            LogN.x(e);
            return false;
        }
    }

    /**
     * 更新用户认证信息
     *
     * @param userName 用户名
     * @param password 密码
     */
    public void updateUserAuth(String userName, String password) {
        // Requires init because it merges into the HttpService that init configured; calling it
        // earlier throws IllegalStateException and changes nothing.
        if (!isInit) {
            throw new IllegalStateException("you should init sdk first.");
        }

        // Builds a config that holds only a USER-type digest plus the name and secret pair. Every
        // caller in this class passes a session token as the password argument, for example the
        // token from a login reply.
        HttpConfig.Builder config = new HttpConfig.Builder();
        config.httpDigest(new AcHttpDigest(AcHttpDigest.Type.USER))
                .userName(userName)
                .password(password);
        // Merges the new credentials into the shared HttpService, so requests posted after this
        // point use them.
        httpService.updateConfig(config.build());
        // Clears the parse handler's app id on every credential change, so any app id set earlier
        // does not stay in place for the new credentials.
        parseHandler.setAppId(null);
    }

    /**
     * 更新绑定数据
     *
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        // Stores the id only in SaveUserData and does not write shared preferences. That is why
        // the login paths also save belvilor_sdk_user_id themselves.
        SaveUserData.getIntence().setUserId(userId);
    }

    /**
     * 升级版本
     */
    public String userVersionUpgrade(VersionUpgradeReqBean bean, final ApiCallback<VersionUpgradeResponse> callback) {
        // The callback is checked outside the try block, so a null callback throws
        // IllegalArgumentException to the caller instead of being caught like the failures further
        // down.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        // A null bean is rejected up front in the same way. Methods that take plain strings
        // instead of a bean skip this check.
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        // Everything from here sits inside one catch-all. If checkSdkState throws (no init, or
        // httpService not authorized) or building the request fails, the stack trace is printed,
        // the method returns an empty string, and the callback is never called.
        try {
            checkSdkState();
            VersionUpgradeRequest request = new VersionUpgradeRequest("/api/version/upgrade");
            request.setBean(bean);
            // A new handler is made for each call, typed with the response class that the callback
            // later receives; handlers are never reused across requests.
            HttpJsonHandler handler = new HttpJsonHandler<>(VersionUpgradeResponse.class);
            // The handler is registered before it is posted, so the returned id can cancel it
            // while the request is in flight. The id is only a key in httpRequesterPool and is not
            // passed to the request.
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<VersionUpgradeResponse>() {
                @Override
                public void onResponse(VersionUpgradeResponse response) {
                    // Success depends only on the response's ret field. A ret of 0 means success
                    // and anything else means failure; for example, ret 401 gives isSuccess false,
                    // and 401 is still passed on as the code.
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    // The pool entry is dropped before the caller's callback runs, so once the
                    // caller sees the result, a later cancelRequester with this id finds nothing
                    // and does nothing.
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            // The id returned here is the pool key; an empty string instead means the request was
            // never posted.
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 查询平台信息
     */
    public String platGet(PlatGetReqBean bean, final ApiCallback<PlatGetResponse> callback) {
        // Same flow as userVersionUpgrade, using PlatGetRequest. The bean is attached through
        // setPlatGetReqBean instead of setBean, and the reply arrives typed as PlatGetResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            PlatGetRequest request = new PlatGetRequest("/api/plat/get");
            request.setPlatGetReqBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(PlatGetResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<PlatGetResponse>() {
                @Override
                public void onResponse(PlatGetResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取短信验证码
     */
    public String userSmsValicode(String mobile, String type, final ApiCallback<BaseResponse> callback) {
        // Posts mobile and type to the SMS code path through SmsValicodeRequest. Only the callback
        // is checked; neither string is checked here, and the reply is a plain BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            // Like every request method, this still needs an authorized httpService; without one,
            // the call returns an empty id and no SMS request is sent.
            checkSdkState();
            SmsValicodeRequest request = new SmsValicodeRequest("/api/sms/valicode");
            request.setMobile(mobile);
            request.setType(type);

            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据userId查询推送未读数
     */
    public String userUnreadQuery(String userId, final ApiCallback<UserUnreadMsgResponse> callback) {
        // Queries push unread counts for userId and hands back UserUnreadMsgResponse. userId is
        // not checked here, so whatever is passed goes into the request.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            UserUnreadMsgRequest request = new UserUnreadMsgRequest("/api/push/unread/query");
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(UserUnreadMsgResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<UserUnreadMsgResponse>() {
                @Override
                public void onResponse(UserUnreadMsgResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 推送未读数重置
     */
    public String userUnreadReset(String pushType, final ApiCallback<BaseResponse> callback) {
        // Resets the unread count for one pushType. The SDK keeps no local count, so the caller
        // only learns the outcome from ret in the BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            UserUnreadResetRequest request = new UserUnreadResetRequest("/api/push/unread/reset");
            request.setPushType(pushType);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * user信息修改
     */
    public String userMod(UserModReqBean bean, final ApiCallback<UserModResponse> callback) {
        // Submits the profile changes in the bean and returns UserModResponse. Unlike login, a
        // successful change does not touch the stored credentials or the cached user id.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            UserModRequest request = new UserModRequest("/api/user/mod");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(UserModResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<UserModResponse>() {
                @Override
                public void onResponse(UserModResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取用户obs账户信息
     */
    public String userObsGet(final ApiCallback<ObsGetResponse> callback) {
        // Takes no input, so a bare BaseRequest holding only the path is posted. Apart from the
        // path, the only thing that ties the call to a user is the HTTP auth that updateUserAuth
        // installed.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            BaseRequest request = new BaseRequest("/api/obs/get");
            HttpJsonHandler handler = new HttpJsonHandler<>(ObsGetResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ObsGetResponse>() {
                @Override
                public void onResponse(ObsGetResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 上传token生成
     */
    public String userUploadtoken(String expires, final ApiCallback<UploadTokenResponse> callback) {
        // Requests an upload token. expires is a string passed straight into UploadtokenRequest
        // with no parsing or range check here, and the token comes back inside
        // UploadTokenResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            UploadtokenRequest request = new UploadtokenRequest("/api/resource/uploadtoken");
            request.setExpires(expires);
            HttpJsonHandler handler = new HttpJsonHandler<>(UploadTokenResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<UploadTokenResponse>() {
                @Override
                public void onResponse(UploadTokenResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 用户登录
     * 登录成功后绑定更新sdk用户信息
     */
    public String userLogin(final LoginReqBean bean, final ApiCallback<LoginResponse> callback) {
        // Unlike most methods, login changes SDK state when it succeeds. The bean is final because
        // the response callback reads its login name after the reply arrives.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            // checkSdkState requires an authorized httpService even here, so login is only posted
            // if the service already reports itself authorized after init's updateUserAuth call.
            checkSdkState();
            LoginRequest request = new LoginRequest("/api/user/login");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(LoginResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<LoginResponse>() {
                @Override
                public void onResponse(LoginResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    if (isSuccess) {
                        // On success the steps run in this order. The HTTP auth switches to the
                        // login name and new token first, so the very next request uses them. Then
                        // the user id is cached, and finally the login name, token and user id are
                        // saved, so init can restore the name and token on the next start.
                        BelvilorSdk.this.updateUserAuth(bean.getLoginName(), response.getToken());
                        BelvilorSdk.this.setUserId(response.getUserInfo().getUserId());
                        sharedPreManager.setString("belvilor_sdk_user_phone", bean.getLoginName());
                        sharedPreManager.setString("belvilor_sdk_user_token", response.getToken());
                        sharedPreManager.setString("belvilor_sdk_user_id", response.getUserInfo().getUserId());
                    }
                    // The caller's callback runs last, after auth and storage are updated, so code
                    // inside it can issue authenticated calls at once. On failure nothing stored
                    // is changed.
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 用户登出
     */
    public String userLogout(String userId, String cid, final ApiCallback<BaseResponse> callback) {
        // Sends userId and cid to the logout path and reports the reply. It does not clear the
        // stored credentials, the HTTP auth or the cached user id; those stay until another login
        // or saveWxLoginInfo overwrites them.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            LogoutRequest request = new LogoutRequest("/api/user/logout");
            request.setUserId(userId);
            request.setCid(cid);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取用户信息
     * userId为空时需要已保存的用户信息
     */
    public String userGet(String userId, final ApiCallback<UserGetResponse> callback) {

        // Unlike the other request methods, this one can answer without any network call, through
        // the saved-credential check below.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        // With a non-empty userId, the saved-credential check is skipped entirely. Only when
        // StringUtil.isEmpty reports userId empty must a stored login name and token both exist.
        if (StringUtil.isEmpty(userId)) {
            // sharedPreManager is read here before checkSdkState, so this branch needs init to
            // have run first, since the field is assigned only there.
            String userPhone = sharedPreManager.getString("belvilor_sdk_user_phone", "");
            String userToken = sharedPreManager.getString("belvilor_sdk_user_token", "");
            if (StringUtil.isEmpty(userPhone) || StringUtil.isEmpty(userToken)) {
                // The failure is built locally: a UserGetResponse with ret 401 and a message is
                // created, and the callback runs synchronously on the caller's thread. The method
                // then returns an empty id without sending a request or adding a pool entry.
                UserGetResponse response = new UserGetResponse();
                response.setRet(401);
                response.setRetMsg("no such user information");
                callback.onResponse(false, response.getRet(), response);
                return "";
            }
        }


        try {
            checkSdkState();
            UserGetRequest request = new UserGetRequest("/api/user/get");
            // userId is set even when empty; in that case the request goes out only after the
            // stored-credential check above has passed.
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(UserGetResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<UserGetResponse>() {
                @Override
                public void onResponse(UserGetResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    // On success, the returned user's id is cached in SaveUserData and saved under
                    // belvilor_sdk_user_id, so both hold the id from the latest fetch.
                    if (isSuccess) {
                        BelvilorSdk.this.setUserId(response.getUserInfo().getUserId());
                        sharedPreManager.setString("belvilor_sdk_user_id", response.getUserInfo().getUserId());
                    }
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 创建家
     */
    public String userHomeCreate(final HomeCreateReqBean bean, final ApiCallback<HomeCreateResponse> callback) {
        // Creates a home from the bean. Nothing about the new home is cached locally; the caller
        // reads it from the HomeCreateResponse passed to the callback.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            HomeCreateRequest request = new HomeCreateRequest("/api/home/create");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeCreateResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeCreateResponse>() {
                @Override
                public void onResponse(HomeCreateResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 家详情查询
     */
    public String userHomeQuery(String homeId, final ApiCallback<HomeQueryResponse> callback) {
        // Fetches one home's details by homeId. Only the callback is checked, so a null or empty
        // homeId still produces a request.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeQueryRequest request = new HomeQueryRequest("/api/home/query");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeQueryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeQueryResponse>() {
                @Override
                public void onResponse(HomeQueryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 查询用户的家列表
     */
    public String userHomeGetFamilyList(String userId, final ApiCallback<HomeGetFamilyResponse> callback) {
        // Lists the homes for userId. The request class is HomeGetRequest but the reply type is
        // HomeGetFamilyResponse, so keep the two in step when changing either.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeGetRequest request = new HomeGetRequest("/api/home/getFamilyList");
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeGetFamilyResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeGetFamilyResponse>() {
                @Override
                public void onResponse(HomeGetFamilyResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 修改家
     * 修改home的基本信息
     */
    public String userHomeMod(HomeModReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Sends the home's basic data from the bean to the mod path. The reply is a plain
        // BaseResponse rather than a home-specific type, so the callback gets no updated home
        // object.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            HomeModRequest request = new HomeModRequest("/api/home/mod");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过id删除一个家
     */
    public String userHomeDelete(String homeId, final ApiCallback<BaseResponse> callback) {
        // Deletes a home by homeId. The id is not checked here, and as in every request method the
        // pool entry is removed in the reply callback before the caller is told.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeDeleteRequest request = new HomeDeleteRequest("/api/home/del");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 相片和视频存储权限设置
     */
    public String userHomeSetPhotoAuth(SetPhotoAuthReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Sends the photo and video storage permission settings in the bean to the home
        // setPhotoAuth path. The reply is a plain BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            SetPhotoAuthRequest request = new SetPhotoAuthRequest("/api/home/setPhotoAuth");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 上传服务器接口
     * 上传相片，视频等信息
     */
    public String userResourceNotify(ResourceNotifyBean bean, final ApiCallback<ResourceNotifyQueryResponse> callback) {
        // This overload posts the bean to the notify path and returns a request id. The
        // ResourceBean overload below instead hands the whole job to ObsResourceSingleUploadUtil
        // and returns nothing.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ResourceNotifyRequest request = new ResourceNotifyRequest("/api/resource/notify");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ResourceNotifyQueryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ResourceNotifyQueryResponse>() {
                @Override
                public void onResponse(ResourceNotifyQueryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 文件上传与上传服务器一步完成
     * 上传相片，视频等信息
     */
    public void userResourceNotify(ResourceBean bean, final ApiCallback<ResourceNotifyQueryResponse> callback) {
        // This overload skips checkSdkState and the request pool entirely. It returns no id, so
        // cancelRequester cannot reach the upload, and it calls the utility whether or not init
        // has run.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        // A new utility is made on each call, so concurrent single uploads do not share an
        // instance. The caller's callback is handed to it directly.
        ObsResourceSingleUploadUtil util = new ObsResourceSingleUploadUtil();
        util.userUploadFile(bean, callback);
    }

    /**
     * 资源增加
     */
    public String userDynAdd(DynAddBean bean, final ApiCallback<DynAddResponse> callback) {

        // Adds a resource entry described by the bean and, once the server replies, passes back a
        // DynAddResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            DynAddRequest request = new DynAddRequest("/api/dyn/add");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(DynAddResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<DynAddResponse>() {
                @Override
                public void onResponse(DynAddResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 资源删除
     */
    public String userDynDel(List<String> list, final ApiCallback<BaseResponse> callback) {
        // Deletes resources by a list of ids. A null list is rejected before checkSdkState, but an
        // empty list passes the check and is set on the request.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (list == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            DynDelRequest request = new DynDelRequest("/api/dyn/del");
            request.setDynList(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除个人空间对应的照片
     */
    public String userDynDelPersonalDate(List<String> list, final ApiCallback<BaseResponse> callback) {

        // Same shape as userDynDel, but with its own path, and the list is set through
        // setPerSpaceList. A null list is rejected the same way, and an empty one passes.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (list == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            DynDelPersonalDateRequest request = new DynDelPersonalDateRequest("/api/dyn/delPersonalDate");
            request.setPerSpaceList(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取资源交互数据
     * 获取点赞，评论等信息
     */
    public String userDynGetInteractList(DynGetInteractListReqBean bean, final ApiCallback<DynGetInteractListResponse> callback) {
        // Fetches interaction data for the resources described in the bean and returns it as
        // DynGetInteractListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            DynGetInteractListRequest request = new DynGetInteractListRequest("/api/dyn/getInteractList");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(DynGetInteractListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<DynGetInteractListResponse>() {
                @Override
                public void onResponse(DynGetInteractListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 相册信息拉取
     */
    public String userHomeGetAlbumInfo(HomeGetAlbumInfoReqBean bean, final ApiCallback<HomeGetAlbumInfoResponse> callback) {
        // Pulls album information for the query in the bean and returns it typed as
        // HomeGetAlbumInfoResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            HomeGetAlbumInfoRequest request = new HomeGetAlbumInfoRequest("/api/home/getAlbumInfo");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeGetAlbumInfoResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeGetAlbumInfoResponse>() {
                @Override
                public void onResponse(HomeGetAlbumInfoResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取家的联系人权限范围信息
     */
    public String userGetContactRange(String homeId, final ApiCallback<FriendAuthInfoResponse> callback) {
        // Asks for a home's contact range by homeId. The request and response classes are named
        // FriendAuthInfo while the path is getContactRange, so search by path when tracing the
        // endpoint.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            FriendAuthInfoRequest request = new FriendAuthInfoRequest("/api/home/getContactRange");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(FriendAuthInfoResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<FriendAuthInfoResponse>() {
                @Override
                public void onResponse(FriendAuthInfoResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取内容访问量
     */
    public String userGetVisitorCount(String contentId, final ApiCallback<VisitorCountResponse> callback) {
        // Reads the visit count for one contentId. The path lies under album even though the
        // request class lives in the home package.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            VisitorCountRequest request = new VisitorCountRequest("/api/album/getVisitorCount");
            request.setContentId(contentId);
            HttpJsonHandler handler = new HttpJsonHandler<>(VisitorCountResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<VisitorCountResponse>() {
                @Override
                public void onResponse(VisitorCountResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 记录访问
     */
    public String userRecordVisitor(String homeId, String albumType, final ApiCallback<BaseResponse> callback) {
        // Records a visit with homeId and albumType. Both strings are passed on unchecked, and the
        // reply is a plain BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            RecordVisitorRequest request = new RecordVisitorRequest("/api/resource/recordVisitor");
            request.setHomeId(homeId);
            request.setAlbumType(albumType);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 资源上传人列表查询
     */
    public String userDynGetUploaderList(String homeId, final ApiCallback<GetUploaderListResponse> callback) {
        // Lists the uploaders for one home, sending only homeId and returning
        // GetUploaderListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            GetUploaderListRequest request = new GetUploaderListRequest("/api/dyn/getUploaderList");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetUploaderListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetUploaderListResponse>() {
                @Override
                public void onResponse(GetUploaderListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 资源时间轴查询
     */
    public String userResourceListaxis(ResourceListaxisReqBean bean, final ApiCallback<ResourceListaxisResponse> callback) {
        // Queries resources along the time axis described in the bean; the result arrives as
        // ResourceListaxisResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ResourceListaxisRequest request = new ResourceListaxisRequest("/api/resource/listaxis");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ResourceListaxisResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ResourceListaxisResponse>() {
                @Override
                public void onResponse(ResourceListaxisResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 按类别查询资源
     */
    public String userResourceListByCategory(ListByCategoryReqBean bean, final ApiCallback<ListByCategoryResponse> callback) {
        // Queries resources by the category in the bean. The bean is required, while the reply
        // type ListByCategoryResponse is fixed by the handler built here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ListByCategoryRequest request = new ListByCategoryRequest("/api/resource/listByCategory");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ListByCategoryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ListByCategoryResponse>() {
                @Override
                public void onResponse(ListByCategoryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按路径查询子类
     */
    public String userResourceListToMoreCategory(ListToMoreCategoryReqBean bean, final ApiCallback<ListToMoreCategoryResponse> callback) {
        // Queries sub-categories under the path in the bean and returns
        // ListToMoreCategoryResponse. Apart from the request class and path, it is identical to
        // the category query above.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ListToMoreCategoryRequest request = new ListToMoreCategoryRequest("/api/resource/listToMoreCategory");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ListToMoreCategoryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ListToMoreCategoryResponse>() {
                @Override
                public void onResponse(ListToMoreCategoryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 按目录查询详情
     */
    public String userResourceListToDetailCategory(ListToDetailCategoryReqBean bean, final ApiCallback<ListToDetailCategoryResponse> callback) {
        // Fetches detail entries for the directory in the bean, returning
        // ListToDetailCategoryResponse through the usual ret == 0 success test.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ListToDetailCategoryRequest request = new ListToDetailCategoryRequest("/api/resource/listToDetailCategory");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ListToDetailCategoryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ListToDetailCategoryResponse>() {
                @Override
                public void onResponse(ListToDetailCategoryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 按类别获取更多视频
     */
    public String userResourceListByMoreVideo(ListByMoreVideoReqBean bean, final ApiCallback<ListByMoreVideoResponse> callback) {
        // Fetches more videos for the category in the bean; the reply is ListByMoreVideoResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ListByMoreVideoRequest request = new ListByMoreVideoRequest("/api/resource/listByMoreVideo");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ListByMoreVideoResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ListByMoreVideoResponse>() {
                @Override
                public void onResponse(ListByMoreVideoResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取个人空间资源
     */
    public String userListToPersonalSpace(ListToPersonalSpaceReqBean bean, final ApiCallback<ListToPersonalSpaceResponse> callback) {
        // Fetches personal-space resources for the query in the bean, returning
        // ListToPersonalSpaceResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ListToPersonalSpaceRequest request = new ListToPersonalSpaceRequest("/api/resource/listToPersonalSpace");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ListToPersonalSpaceResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ListToPersonalSpaceResponse>() {
                @Override
                public void onResponse(ListToPersonalSpaceResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 动态资源列表
     */
    public String userDynList(DynListReqBean bean, final ApiCallback<DynListResponse> callback) {
        // Lists resource entries for the query in the bean and returns DynListResponse. The bean
        // must be non-null, and its contents are not checked here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            DynListRequest request = new DynListRequest("/api/dyn/list");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(DynListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<DynListResponse>() {
                @Override
                public void onResponse(DynListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取相册详情列表
     */
    public String userGetAlbumDetailsList(GetAlbumDetailsListReqBean bean, final ApiCallback<GetAlbumDetailsListResponse> callback) {
        // Fetches album detail entries for the query in the bean and returns
        // GetAlbumDetailsListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            GetAlbumDetailsListRequest request = new GetAlbumDetailsListRequest("/api/resource/getAlbumDetailsList");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetAlbumDetailsListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetAlbumDetailsListResponse>() {
                @Override
                public void onResponse(GetAlbumDetailsListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 评论发布
     */
    public String userCommonPost(CommonPostReqBean bean, final ApiCallback<CommonPostResponse> callback) {
        // Posts the comment in the bean to the comment post path. The classes carry the name
        // Common while the path says comment, which matters when searching for the endpoint.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            CommonPostRequest request = new CommonPostRequest("/api/comment/post");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(CommonPostResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<CommonPostResponse>() {
                @Override
                public void onResponse(CommonPostResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 评论列表获取
     */
    public String userCommonList(CommonListReqBean bean, final ApiCallback<CommonListResponse> callback) {
        // Lists comments for the query in the bean through CommonListRequest; the reply is
        // CommonListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            CommonListRequest request = new CommonListRequest("/api/comment/list");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(CommonListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<CommonListResponse>() {
                @Override
                public void onResponse(CommonListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 评论删除
     */
    public String userCommonDel(String commentId, final ApiCallback<BaseResponse> callback) {
        // Deletes one comment by commentId. Only the callback is checked, and the reply is a plain
        // BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            CommonDelRequest request = new CommonDelRequest("/api/comment/del");
            request.setCommentId(commentId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 点赞
     */
    public String userPraiseSet(PraiseSetReqBean bean, final ApiCallback<PraiseSetResponse> callback) {
        // Sends a like described by the bean and returns PraiseSetResponse. Whether this sets or
        // clears a like is decided by the bean and the server, not here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            PraiseSetRequest request = new PraiseSetRequest("/api/praise/set");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(PraiseSetResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<PraiseSetResponse>() {
                @Override
                public void onResponse(PraiseSetResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 点赞列表拉取
     */
    public String userPraiseList(PraiseListReqBean bean, final ApiCallback<PraiseListResponse> callback) {
        // Lists likes for the query in the bean and returns PraiseListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            PraiseListRequest request = new PraiseListRequest("/api/praise/list");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(PraiseListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<PraiseListResponse>() {
                @Override
                public void onResponse(PraiseListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 产生分享url
     */
    public String userShareUrl(String functionId, String contentId, final ApiCallback<ShareUrlResponse> callback) {
        // Requests a share URL for a functionId and contentId pair. Both are passed on unchecked,
        // and the URL comes back in ShareUrlResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            ShareUrlRequest request = new ShareUrlRequest("/api/share/url");
            request.setFunctionId(functionId);
            request.setContentId(contentId);
            HttpJsonHandler handler = new HttpJsonHandler<>(ShareUrlResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ShareUrlResponse>() {
                @Override
                public void onResponse(ShareUrlResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 分享反馈
     */
    public String userShareBack(ShareBackReqBean bean, final ApiCallback<ShareBackResponse> callback) {
        // Reports share feedback from the bean and returns ShareBackResponse; the bean must be
        // non-null.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            ShareBackRequest request = new ShareBackRequest("/api/share/back");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(ShareBackResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ShareBackResponse>() {
                @Override
                public void onResponse(ShareBackResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取通信录列表
     */
    public String userContactsPhonebookList(PhoneBookListReqBean bean, final ApiCallback<PhoneBookListResponse> callback) {
        // Fetches the phone book for the query in the bean and returns PhoneBookListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            PhoneBookListRequest request = new PhoneBookListRequest("/api/contacts/phonebook/list");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(PhoneBookListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<PhoneBookListResponse>() {
                @Override
                public void onResponse(PhoneBookListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通讯录别名修改
     */
    public String userContactsPhonebookUpdateAlias(String userId, String alias, final ApiCallback<BaseResponse> callback) {
        // Sets a contact's alias by userId. Both strings are passed on unchecked, and only ret
        // tells whether the server stored it.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            PhoneBookUpdateAliasRequest request = new PhoneBookUpdateAliasRequest("/api/contacts/phonebook/updateAlias");
            request.setUserId(userId);
            request.setAlias(alias);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通讯录别名获取
     */
    public String userContactsPhonebookGetAlias(String userId, String homeId, final ApiCallback<PhoneBookGetAliasResponse> callback) {
        // Reads the alias for a userId within a homeId and returns PhoneBookGetAliasResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            PhoneBookGetAliasRequest request = new PhoneBookGetAliasRequest("/api/contacts/phonebook/getAlias");
            request.setUserId(userId);
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(PhoneBookGetAliasResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<PhoneBookGetAliasResponse>() {
                @Override
                public void onResponse(PhoneBookGetAliasResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 加为联系人
     * 邀请成为好友
     */
    public String userContactsPhonebookSetInvite(List<SetInviteReqBean> list, final ApiCallback<BaseResponse> callback) {
        // Sends a batch of invites in one request, one SetInviteReqBean per entry. A null list is
        // rejected, but an empty list is sent.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        if (list == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            SetInviteRequest request = new SetInviteRequest("/api/contacts/phonebook/setInvite");
            request.setFriendInviteList(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 发送邀请（与加为联系人使用同一接口）
     */
    public String userContactsPhonebookSetMessageInvite(List<SetInviteReqBean> list, final ApiCallback<BaseResponse> callback) {
        // Posts to the same setInvite path, with the same request class and list setter, as
        // userContactsPhonebookSetInvite, so for the same list both methods build identical
        // requests.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (list == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            SetInviteRequest request = new SetInviteRequest("/api/contacts/phonebook/setInvite");
            request.setFriendInviteList(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 邀请用户成为某个家庭成员
     */
    public String userContactsPhonebookSetHomeInvite(List<SetHomeInviteReqBean> list, final ApiCallback<BaseResponse> callback) {
        // Unlike the two invite methods above, this one does not reject a null list; whatever list
        // is given goes straight to setList on the setHomeInvite path.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            SetHomeInviteRequest request = new SetHomeInviteRequest("/api/contacts/phonebook/setHomeInvite");
            request.setList(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除家庭成员
     */
    public String userContactsPhonebookDelHomeMember(String homeId, List<String> list, final ApiCallback<BaseResponse> callback) {

        // Removes the listed user ids from one home. Neither homeId nor the list is checked here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            DelHomeMemberRequest request = new DelHomeMemberRequest("/api/contacts/phonebook/delHomeMember");
            request.setHomeId(homeId);
            request.setUserIds(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 分批拉取推荐好友
     */
    public String userNewfriendGetRecommendFriends(String loadSize, String lastId, final ApiCallback<NewfriendRecommendFriendsResponse> callback) {
        // Requests recommended friends in batches. loadSize and lastId are passed as strings, with
        // no numeric parsing or bounds here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            NewfriendRecommendFriendsRequest request = new NewfriendRecommendFriendsRequest("/api/contacts/newfriend/getRecommendFriends");
            request.setLastId(lastId);
            request.setLoadSize(loadSize);
            HttpJsonHandler handler = new HttpJsonHandler<>(NewfriendRecommendFriendsResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<NewfriendRecommendFriendsResponse>() {
                @Override
                public void onResponse(NewfriendRecommendFriendsResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 申请列表拉取
     */
    public String userNewfriendGetApplicationList(String inviteType, final ApiCallback<NewfriendGetApplicationListResponse> callback) {
        // Lists applications filtered by inviteType and returns
        // NewfriendGetApplicationListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            NewfriendGetApplicationListRequest request = new NewfriendGetApplicationListRequest("/api/contacts/newfriend/getApplicationList");
            request.setInviteType(inviteType);
            HttpJsonHandler handler = new HttpJsonHandler<>(NewfriendGetApplicationListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<NewfriendGetApplicationListResponse>() {
                @Override
                public void onResponse(NewfriendGetApplicationListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 申请详情
     */
    public String userNewfriendGetApplicationDetails(String inviteId, final ApiCallback<NewfriendGetApplicationDetailsResponse> callback) {

        // Fetches one application's details by inviteId; the reply type is
        // NewfriendGetApplicationDetailsResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            NewfriendGetApplicationDetailsRequest request = new NewfriendGetApplicationDetailsRequest("/api/contacts/newfriend/getApplicationDetails");
            request.setInviteId(inviteId);
            HttpJsonHandler handler = new HttpJsonHandler<>(NewfriendGetApplicationDetailsResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<NewfriendGetApplicationDetailsResponse>() {
                @Override
                public void onResponse(NewfriendGetApplicationDetailsResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过认证
     * 对申请进行通过认证处理
     */
    public String userNewfriendVerification(String inviteId, final ApiCallback<BaseResponse> callback) {
        // Sends inviteId to the verification path. Only ret in the plain BaseResponse reports the
        // outcome.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            NewfriendVerificationRequest request = new NewfriendVerificationRequest("/api/contacts/newfriend/verification");
            request.setInviteId(inviteId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 获取家庭联系人列表
     */
    public String userHomeContactsGetHomeContactsList(String homeId, String userName, final ApiCallback<GetHomeContactListResponse> callback) {
        // Lists a home's contacts, sending homeId and userName; both may be null or empty as far
        // as this method is concerned.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            GetHomeContactListRequest request = new GetHomeContactListRequest("/api/contacts/homeContacts/getHomeContactList");
            request.setHomeId(homeId);
            request.setUserName(userName);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetHomeContactListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetHomeContactListResponse>() {
                @Override
                public void onResponse(GetHomeContactListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取朋友家列表信息
     */
    public String userHomeContactsGetFriendHomeList(final ApiCallback<GetFriendHomeListResponse> callback) {
        // Takes no input, so a bare BaseRequest with only the path is posted, and the result is
        // GetFriendHomeListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            BaseRequest request = new BaseRequest("/api/contacts/homeContacts/getFriendHomeList");
            HttpJsonHandler handler = new HttpJsonHandler<>(GetFriendHomeListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetFriendHomeListResponse>() {
                @Override
                public void onResponse(GetFriendHomeListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取家庭成员信息列表
     */
    public String userHomeContactsGetHomeMemberInfo(String homeId, final ApiCallback<GetHomeMemberInfoResponse> callback) {
        // Fetches member information for one home by homeId and returns GetHomeMemberInfoResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            GetHomeMemberInfoRequest request = new GetHomeMemberInfoRequest("/api/contacts/homeContacts/getHomeMemberInfo");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetHomeMemberInfoResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetHomeMemberInfoResponse>() {
                @Override
                public void onResponse(GetHomeMemberInfoResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取联系人个人空间
     */
    public String userHomeContactsGetPersonalHomepage(String homeId, String userId, String mobile, final ApiCallback<GetPersonalHomepageResponse> callback) {
        // Fetches a contact's personal page using homeId, userId and mobile together. None of the
        // three is checked here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            GetPersonalHomepageRequest request = new GetPersonalHomepageRequest("/api/contacts/homeContacts/getPersonalHomepage");
            request.setHomeId(homeId);
            request.setUserId(userId);
            request.setMobile(mobile);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetPersonalHomepageResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetPersonalHomepageResponse>() {
                @Override
                public void onResponse(GetPersonalHomepageResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取我的家信息列表
     */
    public String userHomeContactsGetMyHomeInfoList(final ApiCallback<GetMyHomeInfoListResponse> callback) {
        // Takes no input; a bare BaseRequest is posted to getMyHomeInfoList and the reply is
        // GetMyHomeInfoListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            BaseRequest request = new BaseRequest("/api/contacts/homeContacts/getMyHomeInfoList");
            HttpJsonHandler handler = new HttpJsonHandler<>(GetMyHomeInfoListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetMyHomeInfoListResponse>() {
                @Override
                public void onResponse(GetMyHomeInfoListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 设置家庭联系人权限
     */
    public String userHomeContactsSetHomeContactPower(SetHomeContactPowerReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Applies the home contact permission settings in the bean. The bean is required, and the
        // reply is a plain BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            SetHomeContactPowerRequest request = new SetHomeContactPowerRequest("/api/contacts/homeContacts/setHomeContactPower");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取家庭联系人权限列表
     */
    public String userHomeContactsGetHomeContactPowerList(String userId, final ApiCallback<GetHomeContactPowerListResponse> callback) {
        // Lists home contact permissions for userId and returns GetHomeContactPowerListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            GetHomeContactPowerListRequest request = new GetHomeContactPowerListRequest("/api/contacts/homeContacts/getHomeContactPowerList");
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetHomeContactPowerListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetHomeContactPowerListResponse>() {
                @Override
                public void onResponse(GetHomeContactPowerListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置联系人权限
     */
    public String userHomeContactsSetContactPower(SetContactPowerReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Applies a single contact's permission settings from the bean. Apart from the request
        // class and path, it matches the home-level setter above.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            SetContactPowerRequest request = new SetContactPowerRequest("/api/contacts/homeContacts/setContactPower");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Deprecated
    public String userHomeContactsUpdateDevName(String devId, String devName, final ApiCallback<BaseResponse> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            UpdateDevNameRequest request = new UpdateDevNameRequest("/api/contacts/homeContacts/updateDevName");
            request.setDevId(devId);
            request.setDevName(devName);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除联系人
     */
    public String userHomeContactsDelContact(List<String> list, final ApiCallback<BaseResponse> callback) {
        // Deletes contacts by a list of user ids. The list is not checked for null here, unlike
        // userDynDel, so it is set on the request as given.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            DelContactRequest request = new DelContactRequest("/api/contacts/homeContacts/delContact");
            request.setUserIds(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 解绑homebox
     */
    @Deprecated
    public String userHomeContactsUnbindHomebox(String devId, final ApiCallback<BaseResponse> callback) {
        // Also deprecated, but still active: it posts devId to the unbindHomeBox path and reports
        // ret.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            UnbindHomeboxRequest request = new UnbindHomeboxRequest("/api/contacts/homeContacts/unbindHomeBox");
            request.setDevId(devId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 退出家庭
     */
    public String userHomeContactsQuitHome(String homeId, final ApiCallback<BaseResponse> callback) {
        // Leaves a home by homeId. Nothing local such as the cached user id changes when it
        // succeeds.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            QuitHomeRequest request = new QuitHomeRequest("/api/contacts/homeContacts/quitHome");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除申请单据
     */
    public String newFriendApplicationDelete(String inviteId, final ApiCallback<BaseResponse> callback) {
        // Deletes one application by inviteId on the application delete path, reporting only
        // through ret.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            NewFriendApplicationDeleteRequest request = new NewFriendApplicationDeleteRequest("/api/contacts/newfriend/application/delete");
            request.setInviteId(inviteId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除推荐好友
     */

    public String NewFriendDelRecommendFriends(String removeUserId, final ApiCallback<BaseResponse> callback) {

        // Removes one user from the recommendations by removeUserId, through
        // NewFriendDelRecommendFriendsRequest.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            NewFriendDelRecommendFriendsRequest request = new NewFriendDelRecommendFriendsRequest("/api/contacts/newfriend/delRecommendFriends");
            request.setRemoveUserId(removeUserId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 添加moment动态
     */
    public String userMomentAdd(MomentAddReqBean bean, final ApiCallback<MomentAddResponse> callback) {
        // Adds a moment described by the bean and returns MomentAddResponse; the bean must be
        // non-null.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            MomentAddRequest request = new MomentAddRequest("/api/moment/add");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(MomentAddResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MomentAddResponse>() {
                @Override
                public void onResponse(MomentAddResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除moment动态
     */
    public String userMomentDel(String momentId, final ApiCallback<BaseResponse> callback) {
        // Deletes a moment by momentId through MomentDelResquest on the moment delete path.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MomentDelResquest resquest = new MomentDelResquest("/api/moment/delete");
            resquest.setMomentId(momentId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(resquest, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * moment动态查询
     */
    public String userMomentQuery(MomentQueryReqBean bean, final ApiCallback<MomentQueryResponse> callback) {
        // Queries moments for the bean's query and returns MomentQueryResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            MomentQueryRequest request = new MomentQueryRequest("/api/moment/query");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(MomentQueryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MomentQueryResponse>() {
                @Override
                public void onResponse(MomentQueryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 添加标签
     */
    public String userMomentTopicCreate(String label, final ApiCallback<MomentTopicCreateResponse> callback) {
        // Creates a topic from one label string and returns MomentTopicCreateResponse; the label
        // is not checked here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MomentTopicCreateRequest request = new MomentTopicCreateRequest("/api/moment/topic/create");
            request.setLabel(label);
            HttpJsonHandler handler = new HttpJsonHandler<>(MomentTopicCreateResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MomentTopicCreateResponse>() {
                @Override
                public void onResponse(MomentTopicCreateResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 查询标签
     */
    public String userMomentTopicQuery(String userId, final ApiCallback<MomentTopicQueryResponse> callback) {
        // Lists topics for userId, returning MomentTopicQueryResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MomentTopicQueryRequest request = new MomentTopicQueryRequest("/api/moment/topic/query");
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(MomentTopicQueryResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MomentTopicQueryResponse>() {
                @Override
                public void onResponse(MomentTopicQueryResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 添加homebox到家
     */
    public String userHomeBoxAdd(HomeBoxAddReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Adds a homebox to a home using the bean. The bean is required, and the reply is a plain
        // BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            HomeBoxAddRequest request = new HomeBoxAddRequest("/api/homebox/add");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取家的设备列表
     */
    public String userHomeBoxGetList(String homeId, final ApiCallback<HomeBoxGetListResponse> callback) {
        // Lists the devices of one home by homeId and returns HomeBoxGetListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            HomeBoxGetListRequest request = new HomeBoxGetListRequest("/api/homebox/getList");
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeBoxGetListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeBoxGetListResponse>() {
                @Override
                public void onResponse(HomeBoxGetListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取homebox详情
     */
    public String userHomeBoxGetInfo(String devId, final ApiCallback<HomeBoxGetInfoResponse> callback) {
        // Fetches one device's details by devId and returns HomeBoxGetInfoResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeBoxGetInfoRequest request = new HomeBoxGetInfoRequest("/api/homebox/getInfo");
            request.setDevId(devId);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeBoxGetInfoResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeBoxGetInfoResponse>() {
                @Override
                public void onResponse(HomeBoxGetInfoResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 更新设备信息
     */
    public String userHomeBoxUpdate(HomeBoxUpdateReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Updates device information from the bean. A null bean is rejected before checkSdkState
        // runs.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        try {
            checkSdkState();
            HomeBoxUpdateRequest request = new HomeBoxUpdateRequest("/api/homebox/update");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除设备
     */
    public String userHomeBoxDelete(String devId, final ApiCallback<BaseResponse> callback) {
        // Deletes a device by devId. Only ret reports the outcome.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeBoxDeleteRequest request = new HomeBoxDeleteRequest("/api/homebox/delete");
            request.setDevId(devId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 扫描设备
     * 扫码后发设备sn
     */
    public String userHomeBoxScanning(String devSn, final ApiCallback<HomeboxScanningResponse> callback) {
        // Sends a scanned devSn to the scanning path and returns HomeboxScanningResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            HomeboxScanningRequest request = new HomeboxScanningRequest("/api/homebox/scanning");
            request.setDevSn(devSn);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeboxScanningResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeboxScanningResponse>() {
                @Override
                public void onResponse(HomeboxScanningResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 设备绑定
     */
    public String userHomeBoxBinding(String devId, String homeId, final ApiCallback<BaseResponse> callback) {
        // Binds devId to homeId in one request, with both ids passed on unchecked.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            HomeboxBindingRequest request = new HomeboxBindingRequest("/api/homebox/binding");
            request.setDevId(devId);
            request.setHomeId(homeId);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据设备SN获取设备
     */
    public String userHomeBoxGetByDevSn(String devSn, final ApiCallback<HomeBoxGetByDevSnResponse> callback) {
        // Reuses HomeboxScanningRequest on a different path, so devSn is set exactly as in
        // userHomeBoxScanning; only the endpoint and the reply type, HomeBoxGetByDevSnResponse,
        // differ.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            HomeboxScanningRequest request = new HomeboxScanningRequest("/api/homebox/getByDevSn");
            request.setDevSn(devSn);
            HttpJsonHandler handler = new HttpJsonHandler<>(HomeBoxGetByDevSnResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<HomeBoxGetByDevSnResponse>() {
                @Override
                public void onResponse(HomeBoxGetByDevSnResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 创建群组聊天
     */
    public String chatGroupCreate(String groupName, List<String> list, final ApiCallback<ChatGroupCreateResponse> callback) {
        // Creates a group chat from groupName and a member list. Neither is checked here, and the
        // reply is ChatGroupCreateResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            ChatGroupCreateRequest request = new ChatGroupCreateRequest("/api/chatgroup/create");
            request.setGroupName(groupName);
            request.setMembers(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(ChatGroupCreateResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ChatGroupCreateResponse>() {
                @Override
                public void onResponse(ChatGroupCreateResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 群组添加成员
     */
    public String chatGroupAddUsers(String groupName, List<String> list, final ApiCallback<BaseResponse> callback) {
        // Reuses ChatGroupCreateRequest on the addUsers path, so the group is named by groupName
        // here rather than by a group id as in the rename and exit calls.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            ChatGroupCreateRequest request = new ChatGroupCreateRequest("/api/chatgroup/addUsers");
            request.setGroupName(groupName);
            request.setMembers(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 群组删除成员
     */
    public String chatGroupDelUsers(String groupName, List<String> list, final ApiCallback<BaseResponse> callback) {
        // Same request shape as chatGroupAddUsers, posted to delUsers, so the group is again named
        // by groupName together with the member list.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            ChatGroupCreateRequest request = new ChatGroupCreateRequest("/api/chatgroup/delUsers");
            request.setGroupName(groupName);
            request.setMembers(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修改群组名字
     */
    public String chatGroupModifyUsers(String groupId, String groupName, final ApiCallback<BaseResponse> callback) {
        // Posts groupId and groupName through ChatGroupModifyNameRequest to the modifyName path.
        // No member list is involved.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            ChatGroupModifyNameRequest request = new ChatGroupModifyNameRequest("/api/chatgroup/modifyName");
            request.setGroupId(groupId);
            request.setGroupName(groupName);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 退出群聊
     */
    public String chatGroupExit(String groupId, final ApiCallback<ChatGroupExitResponse> callback) {
        // Leaves a group by groupId and returns ChatGroupExitResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            ChatGroupExitRequest request = new ChatGroupExitRequest("/api/chatgroup/exit");
            request.setGroupId(groupId);
            HttpJsonHandler handler = new HttpJsonHandler<>(ChatGroupExitResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ChatGroupExitResponse>() {
                @Override
                public void onResponse(ChatGroupExitResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取功能更新数
     */
    public String messageFunctionUpdate(final ApiCallback<MessageFunctionUpdateListResponse> callback) {
        // Takes no input; a bare BaseRequest goes to updateCount, and the counts come back in
        // MessageFunctionUpdateListResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            BaseRequest request = new BaseRequest("/api/function/updateCount");
            HttpJsonHandler handler = new HttpJsonHandler<>(MessageFunctionUpdateListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MessageFunctionUpdateListResponse>() {
                @Override
                public void onResponse(MessageFunctionUpdateListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取动态消息列表
     */
    public String messageDynamicGetList(MessageDynReqBean bean, final ApiCallback<MessageDynamicResponse> callback) {
        // Lists dynamic messages for the bean's query. The bean is required, and the reply is
        // MessageDynamicResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (bean == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }
        try {
            checkSdkState();
            MessageDynamicRequest request = new MessageDynamicRequest("/api/message/dynamic/getList");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(MessageDynamicResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MessageDynamicResponse>() {
                @Override
                public void onResponse(MessageDynamicResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 标记动态消息已读
     */
    public String messageDynamicMarkedRead(List<String> list, final ApiCallback<BaseResponse> callback) {
        // Marks dynamic messages read by a list of ids. The list is not checked here.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MessageDynamicMarkedReadRequest request = new MessageDynamicMarkedReadRequest("/api/message/dynamic/markedRead");
            request.setMsgIds(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除动态消息
     */
    public String messageDynamicDelete(List<String> msgIds, List<String> msgTypes, final ApiCallback<BaseResponse> callback) {
        // Sends two separate lists, msgIds and msgTypes. Nothing here compares their lengths or
        // pairs their entries, so the caller decides how they line up.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MessageDynamicDelRequest request = new MessageDynamicDelRequest("/api/message/dynamic/delMessage");
            request.setMsgIds(msgIds);
            request.setMsgTypes(msgTypes);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取家庭消息列表
     */
    public String messageHomeGetList(String readFlag, String loadSize, String lastId, final ApiCallback<MessageHomeGetListResponse> callback) {
        // Lists home messages using readFlag, loadSize and lastId, all passed as unparsed strings.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MessageHomeGetListRequest request = new MessageHomeGetListRequest("/api/message/home/getList");
            request.setReadFlag(readFlag);
            request.setLoadSize(loadSize);
            request.setLastId(lastId);
            HttpJsonHandler handler = new HttpJsonHandler<>(MessageHomeGetListResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<MessageHomeGetListResponse>() {
                @Override
                public void onResponse(MessageHomeGetListResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 标记家庭消息已读
     */
    public String messageHomeMarkedRead(List<String> list, final ApiCallback<BaseResponse> callback) {
        // Marks home messages read by a list of ids, passed unchecked.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MessageHomeMarkedReadRequest request = new MessageHomeMarkedReadRequest("/api/message/home/markedRead");
            request.setMsgIds(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除家庭消息
     */
    public String messageHomeDelete(List<String> list, final ApiCallback<BaseResponse> callback) {
        // Deletes home messages by a list of ids; the reply is a plain BaseResponse.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            MessageHomeDelRequest request = new MessageHomeDelRequest("/api/message/home/delMessage");
            request.setMsgIds(list);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 微信登录
     */
    public String WeChatLogin(String code, String cid, final ApiCallback<WeChatLoginResponse> callback) {
        // Logs in with a WeChat code and cid. On success it updates auth and storage in the same
        // order as userLogin.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            WeChatLoginRequest request = new WeChatLoginRequest("/api/wechat/login");
            request.setCode(code);
            request.setCid(cid);
            HttpJsonHandler handler = new HttpJsonHandler<>(WeChatLoginResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<WeChatLoginResponse>() {
                @Override
                public void onResponse(WeChatLoginResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    if (isSuccess) {
                        // Here the login name comes from the reply's userInfo, since the request
                        // carries only code and cid. Auth is switched first, then the user id is
                        // cached, then the three keys are saved.
                        BelvilorSdk.this.updateUserAuth(response.getUserInfo().getLoginName(), response.getToken());
                        BelvilorSdk.this.setUserId(response.getUserInfo().getUserId());
                        sharedPreManager.setString("belvilor_sdk_user_phone", response.getUserInfo().getLoginName());
                        sharedPreManager.setString("belvilor_sdk_user_token", response.getToken());
                        sharedPreManager.setString("belvilor_sdk_user_id", response.getUserInfo().getUserId());
                    }
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 提交绑定手机
     */
    public String BindMobile(final String mobile, String valiCode, final ApiCallback<BindMobileResponse> callback) {
        // mobile is final so the response callback can store it after a successful bind.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            BindMobileRequest request = new BindMobileRequest("/api/wechat/bindMobile");
            request.setMobile(mobile);
            request.setValiCode(valiCode);
            HttpJsonHandler handler = new HttpJsonHandler<>(BindMobileResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BindMobileResponse>() {
                @Override
                public void onResponse(BindMobileResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    if (isSuccess) {
                        // The new token is saved first, then applied together with the login name
                        // already stored. The login name itself is not changed.
                        sharedPreManager.setString("belvilor_sdk_user_token", response.getToken());
                        BelvilorSdk.this.updateUserAuth(sharedPreManager.getString("belvilor_sdk_user_phone", ""), response.getToken());
                        // The bound number goes under belvilor_sdk_user_bind_mobile, a key that
                        // init does not read.
                        sharedPreManager.setString("belvilor_sdk_user_bind_mobile", mobile);
                    }
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 手机验证
     */
    public String SmsVerify(String mobile, String valiCode, final ApiCallback<SmsVerifyResponse> callback) {
        // Verifies an SMS code for mobile. On success it refreshes the token the same way
        // BindMobile does.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            SmsVerifyRequest request = new SmsVerifyRequest("/api/sms/verify");
            request.setMobile(mobile);
            request.setValiCode(valiCode);
            HttpJsonHandler handler = new HttpJsonHandler<>(SmsVerifyResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<SmsVerifyResponse>() {
                @Override
                public void onResponse(SmsVerifyResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    if (isSuccess) {
                        // Unlike BindMobile, no mobile number is saved here; the new token is
                        // saved and used with the stored login name for the digest user.
                        sharedPreManager.setString("belvilor_sdk_user_token", response.getToken());
                        BelvilorSdk.this.updateUserAuth(sharedPreManager.getString("belvilor_sdk_user_phone", ""), response.getToken());
                    }
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 更换手机
     */
    public String ChangeMobile(final String mobile, String valiCode, final ApiCallback<ChangeMobileResponse> callback) {
        // mobile is final because the success callback writes it to storage.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            ChangeMobileRequest request = new ChangeMobileRequest("/api/wechat/changeMobile");
            request.setMobile(mobile);
            request.setValiCode(valiCode);
            HttpJsonHandler handler = new HttpJsonHandler<>(ChangeMobileResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<ChangeMobileResponse>() {
                @Override
                public void onResponse(ChangeMobileResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    if (isSuccess) {
                        // Same success steps as BindMobile: save the token, re-authenticate with
                        // the stored login name, and overwrite the bound mobile with the new
                        // number.
                        sharedPreManager.setString("belvilor_sdk_user_token", response.getToken());
                        BelvilorSdk.this.updateUserAuth(sharedPreManager.getString("belvilor_sdk_user_phone", ""), response.getToken());
                        sharedPreManager.setString("belvilor_sdk_user_bind_mobile", mobile);
                    }
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 检查今天是否已登录
     */
    public String IsLoginToday(String userId, final ApiCallback<IsLoginTodayResponse> callback) {
        // Asks whether userId has logged in today and returns IsLoginTodayResponse. It changes no
        // stored state.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            IsLoginTodayRequest request = new IsLoginTodayRequest("/api/wechat/login/isLoginToday");
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(IsLoginTodayResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<IsLoginTodayResponse>() {
                @Override
                public void onResponse(IsLoginTodayResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取积分页面地址
     */
    public String getScoreUrl(String userId, String cid, final ApiCallback<GetScoreUrlResponse> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        try {
            checkSdkState();
            // cid goes into the request constructor along with the path rather than through a
            // setter, unlike the other calls that carry a cid, such as userLogout and WeChatLogin.
            GetScoreUrlRequest request = new GetScoreUrlRequest("/api/wechat/score/url", cid);
            request.setUserId(userId);
            HttpJsonHandler handler = new HttpJsonHandler<>(GetScoreUrlResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<GetScoreUrlResponse>() {
                @Override
                public void onResponse(GetScoreUrlResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上传手机设备信息
     */
    public String uploadDeviceInfo(UploadDeviceReqBean bean, final ApiCallback<BaseResponse> callback) {
        // Registers the phone's device information from the bean. Unlike most methods that take a
        // bean, this one has no null check on it, so the bean goes to setBean as given.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        try {
            checkSdkState();
            UploadDeviceRequest request = new UploadDeviceRequest("/api/notification/manufacturerChannel/register");
            request.setBean(bean);
            HttpJsonHandler handler = new HttpJsonHandler<>(BaseResponse.class);
            final String requestId = pushRequester(handler);
            handler.post(request, new HttpJsonHandler.ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    int ret = response.getRet();
                    boolean isSuccess = ret == 0 ? true : false;
                    cancelRequester(requestId);
                    callback.onResponse(isSuccess, ret, response);
                }
            });
            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 上传任务，批量提交
     */
    public boolean userBatchUploadFile(ResourceTask task, String localInstanceId) {
        // Returns false without queuing anything for a null task or for one whose resource list is
        // empty; only the empty case is logged.
        if (task == null) {
            return false;
        }

        if (task.getListResource().isEmpty()) {
            LogN.i("task batch upload failed");
            return false;
        }

        // Tags every resource in the task with localInstanceId before queuing, replacing any tag
        // already set. All beans of one task get the same value.
        for (ResourceBean bean : task.getListResource()) {
            bean.setTag(localInstanceId);
        }

        // Hands the task to the upload manager singleton and returns true. True only means the
        // task was handed over; this method reports nothing about the upload result.
        BelvilorDynIssueManager.getIntence().putDynTask(task);

        return true;
    }


    /**
     * 开始上传
     */
    public void userStartBatchUpload() {
        // Passes null to the same putDynTask that userBatchUploadFile passes a task to; this
        // method does nothing else.
        BelvilorDynIssueManager.getIntence().putDynTask(null);
    }


    /**
     * 设置上传监听器
     */
    public void userSetUploadListener(final BelvilorDynIssueManager.onDynIssueManagerListener listener) {
        // Adds the listener to the upload manager. unbindUploadListener removes a listener through
        // the same manager. Neither call checks init.
        BelvilorDynIssueManager.getIntence().addManagerListener(listener);
    }

    /**
     * 更新上传任务列表
     */
    public void userUpdateDynIssueList() {
        // Delegates straight to the manager's updateDynIssueList. Like every queue method here, it
        // does not call checkSdkState.
        BelvilorDynIssueManager.getIntence().updateDynIssueList();
    }


    /**
     * 获取正在运行的任务
     */
    public ResourceTask userGetUploadTask() {
        // Returns whatever the manager reports as its running task, with no null handling added
        // here.
        return BelvilorDynIssueManager.getIntence().getRunningTask();
    }

    /**
     * 队列状态
     */
    public int userGetTaskStatus() {
        // Returns the manager's status value unchanged; BelvilorDynIssueManager defines what each
        // value means.
        return BelvilorDynIssueManager.getIntence().getManagerStatus();
    }

    /**
     * 等待任务
     */
    public List<ResourceTask> getWaitTask() {
        // Returns the manager's waiting-task list directly, with no filtering here.
        return BelvilorDynIssueManager.getIntence().getWaitTasks();
    }


    /**
     * 错误队列
     */
    public List<ResourceTask> getErrorTask() {
        // Returns the manager's failed-task list directly. resetErrorTask and deleteTask act on
        // these tasks by taskId.
        return BelvilorDynIssueManager.getIntence().getErrorTasks();
    }


    /**
     * 重置错误任务
     */
    public boolean resetErrorTask(int taskId) {
        // Forwards taskId to the manager's resetDynTask and returns its result unchanged. taskId
        // is the manager's numeric task id, not one of the string request ids that cancelRequester
        // takes.
        return BelvilorDynIssueManager.getIntence().resetDynTask(taskId);
    }

    /**
     * 删除task
     */
    public void deleteTask(int taskId) {
        // Removes the task by id through the manager. It returns nothing, so the caller cannot
        // tell from this call whether the id existed.
        BelvilorDynIssueManager.getIntence().removeDynTask(taskId);
    }


    /**
     * 将指定的请求从api池中移除
     */
    public void cancelRequester(String requestId) {
        // Empty ids are ignored, which covers the empty string the request methods return when a
        // request could not be posted.
        if (StringUtil.isEmpty(requestId)) {
            return;
        }

        // remove looks up and unregisters in one step, so two concurrent cancels of the same id
        // stop the handler at most once. An unknown or already finished id returns null and
        // nothing happens.
        HttpJsonHandler handler = httpRequesterPool.remove(requestId);
        if (handler != null) {
            handler.stop();
        }
    }

    /**
     * 获取sharedPreManager
     */
    public SharedPreManager getSharedPreManager() {
        // Returns null before init, since the field is assigned only there. Otherwise it returns
        // the same instance the SDK writes credentials into.
        return sharedPreManager;
    }


    /**
     * Each id joins the wall-clock millisecond to the counter: if currentTimeMillis returns 5000
     * and the counter was at 7, the id is "5000-8". Because the counter rises on every call, two
     * ids from the same millisecond still differ, for example 5000-8 and 5000-9.
     */
    private String pushRequester(HttpJsonHandler handler) {
        // 时间戳加序号，避免同一毫秒内的请求互相覆盖
        String realUid = String.valueOf(System.currentTimeMillis()) + "-" + requestSeq.incrementAndGet();
        // The handler is stored before the caller posts it, so cancelRequester can find it as soon
        // as the id exists.
        httpRequesterPool.put(realUid, handler);
        return realUid;
    }

    /**
     * Checks two preconditions in order: init must have finished, then httpService must report
     * itself authorized. Either failure throws IllegalStateException, which the request methods
     * catch and checkReady turns into false.
     */
    private void checkSdkState() {
        if (!isInit) {
            throw new IllegalStateException("you should init sdk first.");
        }

        if (!httpService.isAuthorized()) {
            throw new IllegalStateException("you should set auth info before call api.");
        }
    }

    private void handleException(Exception e, final ApiCallback<?> callback) {
        LogN.x(e);

        int errorCode;
        if (e instanceof IllegalArgumentException) {
            errorCode = 102001;
        } else if (e instanceof IllegalStateException) {
            errorCode = 102002;
        } else {
            errorCode = 102003;
        }

        if (callback != null) {
            final int errorCodeFinal = errorCode;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(false, errorCodeFinal, null);
                }
            });
        }
    }

    /**
     * 解除上传监听器
     */
    public void unbindUploadListener(final BelvilorDynIssueManager.onDynIssueManagerListener listener) {
        // Removes the listener through the upload manager. Like the other queue calls, it needs no
        // init.
        BelvilorDynIssueManager.getIntence().removeManagerListener(listener);
    }


    /**
     * 保存微信登录信息
     */
    public void saveWxLoginInfo(UserInfo userInfo, String token) {
        // A null userInfo makes the whole method do nothing. Otherwise it repeats the success
        // steps of WeChatLogin for a login carried out elsewhere: updateUserAuth, which throws if
        // init has not run, then caching the user id.
        if (userInfo != null) {
            updateUserAuth(userInfo.getLoginName(), token);
            setUserId(userInfo.getUserId());
            if (sharedPreManager != null) {
                // Saves the same three keys as userLogin, so init restores this login name and
                // token on the next start.
                sharedPreManager.setString("belvilor_sdk_user_phone", userInfo.getLoginName());
                sharedPreManager.setString("belvilor_sdk_user_token", token);
                sharedPreManager.setString("belvilor_sdk_user_id", userInfo.getUserId());
            }
        }
    }

}
