/*
 * Sends share requests to the WeChat app through the SDK handle held by the application object.
 * Callers build one of the ShareContent subclasses on the singleton and pass it to shareByWeixin
 * with a scene flag. The share-way code picks a builder that fills a WXMediaMessage with a media
 * object and thumbnail, wraps it in a SendMessageToWX.Req and calls sendReq. When the content
 * names a remote image URL, the GetBitmap thread downloads it and hands the bitmap to toShareBm or
 * toShareBmToApplets, which send from that thread. The other public methods build webpage or
 * mini-program messages directly from their arguments.
 */
package com.evrelin.homebox.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXShareManager {
    /**
     * Scene values for the flag argument. shareByWeixin copies the flag unchanged into req.scene
     * for text, picture and webpage shares, so WeChat reads it as a scene number.
     */
    public static final int WEIXIN_SHARE_TYPE_TALK = 0;
    public static final int WEIXIN_SHARE_TYPE_FRENDS = 1;
    /**
     * This value is also a share-way code. ShareContentApplets returns it from getShareWay, and
     * the switch in shareByWeixin matches it as a case.
     */
    public static final int WEIXIN_SHARE_TYPE_APPLETS = 101;

    /**
     * Share-way codes that each ShareContent subclass returns from getShareWay; shareByWeixin
     * dispatches on them.
     */
    public static final int WEIXIN_SHARE_WAY_TEXT = 1;
    public static final int WEIXIN_SHARE_WAY_PIC = 2;
    public static final int WEIXIN_SHARE_WAY_WEBPAGE = 3;
    public static final int WEIXIN_SHARE_WAY_PIC_BITMAP = 4;

    /**
     * Edge in pixels for picture thumbnails. Both sides are forced to this value, so a 600x300
     * image becomes 150x150 and its aspect ratio is not kept.
     */
    private final static int THUMB_SIZE = 150;
    /**
     * Created lazily; the context given on the first getInstance call is the one kept.
     */
    private static WXShareManager instance;
    private Context context;
    private IWXAPI wxApi;
    /**
     * The SDK handle is read only once, here. If the application's api is still null at this
     * point, it stays null for the life of the singleton and every shareByWeixin call stops at the
     * install check.
     */
    private WXShareManager(Context context){
        this.context = context;
        this.wxApi = MyApplication.getInstance().api;
    }
    /**
     * Returns false without a toast when there is no SDK handle, and shows the not-installed toast
     * only when the handle exists but reports the app missing. The toast uses the application
     * context, whatever context the singleton holds.
     */
    private boolean isWeiXinAppInstall(){
        if(null == wxApi){
            return false;
        } else if(wxApi.isWXAppInstalled()){
            return true;
        }
        Toast.makeText(MyApplication.getAppContext(), R.string.no_install_wx, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Not synchronized. Once an instance exists the context argument is ignored, so later callers
     * get the object built with the first caller's context.
     */
    public static WXShareManager getInstance(Context context){
        if(instance == null){
            instance = new WXShareManager(context);
        }
        return instance;
    }

    /**
     * Shares nothing when WeChat is unavailable. A share way that matches no case is dropped
     * without feedback. For applets the flag is not used as the scene.
     */
    public void shareByWeixin(ShareContent shareContent, int flag){
        if(isWeiXinAppInstall()){
            switch(shareContent.getShareWay()){
                case WEIXIN_SHARE_WAY_PIC:
                    sharePicture(flag, shareContent);
                    break;
                case WEIXIN_SHARE_WAY_PIC_BITMAP:
                    sharePictureBitmap(flag,shareContent);
                    break;
                case WEIXIN_SHARE_WAY_WEBPAGE:
                    shareWebPage(flag, shareContent);
                    break;
                case WEIXIN_SHARE_TYPE_APPLETS:
                    shareApplets(flag,shareContent);
                    break;
                case WEIXIN_SHARE_WAY_TEXT:
                    shareText(flag, shareContent);
            }
        }
    }

    /**
     * A non-empty picture URL moves the whole share to a GetBitmap thread with type 2. Otherwise
     * the thumbnail comes from the local resource id and the request is sent at once. Either way
     * the scene is the chat session, so the flag has no effect on where the card lands.
     */
    private void shareApplets(int flag, ShareContent shareContent){
        if (shareContent.getPicResUrl() != null && !shareContent.getPicResUrl().isEmpty()){
            new GetBitmap(flag,shareContent,2).start();
        } else{
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = " ";
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            // The mini-program page path is taken from the content's URL field.
            miniProgramObj.path = shareContent.getURL();
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

            msg.title = shareContent.getTitle();
            msg.description = shareContent.getContent();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
            // A resource that fails to decode shows the toast and still sends the card, only
            // without thumbData.
            if (bitmap == null) {
                Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
            } else {
                msg.thumbData = WXShareUtil.bmpToByteArray(bitmap, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口，发送数据到微信
            wxApi.sendReq(req);
        }
    }

    /**
     * The same text goes into both the text object and the message description, and the flag
     * becomes the scene.
     */
    private void shareText(int flag, ShareContent shareContent){
        //初始化一个WXTextObject对象
        String text = shareContent.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    /**
     * Decodes the resource and uses the full bitmap as the image and a 150x150 copy as the
     * thumbnail. If the id does not decode, bitmap is null and the scaling call fails on it.
     */
    private void sharePicture(int flag, ShareContent shareContent){
        //初始化一个WXImageObject对象
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
        WXImageObject imageObject = new WXImageObject(bitmap);

        //设置缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        int targetWidth = THUMB_SIZE;
        int targetHeight = THUMB_SIZE;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        // createScaledBitmap can return the source object itself when no scaling is needed.
        // Recycling only when the two differ keeps the thumbnail usable.
        if(thumbBmp != bitmap){
            bitmap.recycle();
        }
        msg.thumbData = WXShareUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图

        //构造一个唯一标志
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    /**
     * Works like sharePicture but takes a bitmap from the caller. That bitmap is recycled here
     * whenever the thumbnail is a separate copy, so the caller must not draw it afterwards. A
     * 150x150 source can come back as the same object, and then nothing is recycled.
     */
    private void sharePictureBitmap(int flag, ShareContent shareContent){
        Bitmap bitmap = shareContent.getPicBitmap();
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        if(thumbBmp != bitmap){
            bitmap.recycle();
        }
        msg.thumbData = WXShareUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    /**
     * With a picture URL, the message built here is not sent; GetBitmap (type 1) rebuilds it in
     * toShareBm on its own thread. Without a URL, the local resource supplies the thumbnail and
     * the request goes out here with the flag as the scene.
     */
    private void shareWebPage(int flag, ShareContent shareContent){
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = shareContent.getURL();
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();

        if(!StringUtil.isEmpty(shareContent.getPicResUrl())){
            new GetBitmap(flag, shareContent, 1 ).start();
        } else{
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
            if(bitmap == null){
                Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
            } else{
                msg.thumbData = WXShareUtil.bmpToByteArray(bitmap, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = flag;
            wxApi.sendReq(req);
        }
    }


    /**
     * Background worker that fetches the share's remote image and finishes the share. shareType
     * carries the scene flag. type picks the finisher: 1 for webpage and 2 for mini-program; any
     * other value downloads the image and sends nothing.
     */
    private class GetBitmap extends Thread{

        private int shareType;
        private ShareContent shareContent;
        private int type;

        private GetBitmap(int shareType, ShareContent shareContent, int type){
            this.shareType = shareType;
            this.shareContent = shareContent;
            this.type = type;
        }

        @Override
        public void run() {
            super.run();
            String url = "";
            // The URL is read again here rather than passed in. A setPicResUrl call between
            // dispatch and run therefore changes which image is fetched, and an empty value ends
            // the thread without sending.
            url = shareContent.getPicResUrl();
            if(!TextUtils.isEmpty(url)){
                try {
                    URL imageUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode. Both finishers still
                    // send in that case, just without a thumbnail.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (type == 1){
                        toShareBm(shareType,shareContent,bitmap);
                    }else if (type == 2){
                        toShareBmToApplets(shareType,shareContent,bitmap);
                    }
                } catch (IOException e) {
                    System.out.print(e.getMessage());
                }
            }

        }
    }

    /**
     * Appends the current millisecond time to the label to form the transaction id: "webpage" at
     * 123456 ms gives "webpage123456", and null gives just "123456". Two calls with the same label
     * in the same millisecond produce equal strings.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs on the GetBitmap thread with the downloaded image as the thumbnail. It mirrors the
     * local branch of shareWebPage; an image that fails to decode is sent without a thumbnail.
     */
    private void toShareBm(int shareType, ShareContent shareContent ,Bitmap bitmap){
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = shareContent.getURL();
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        if (bitmap != null) {
            msg.thumbData = WXShareUtil.bmpToByteArray(bitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene flag carried through GetBitmap applies here. The mini-program finisher, by
        // contrast, always uses the chat session.
        req.scene = shareType;
        wxApi.sendReq(req);
    }

    /**
     * Runs on the GetBitmap thread, so the toast is posted to the main thread. A null bitmap still
     * sends the card, just without a thumbnail.
     */
    private void toShareBmToApplets(int shareType, ShareContent shareContent, Bitmap bitmap){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = " ";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = shareContent.getURL();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        if (bitmap == null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show());
        } else {
            msg.thumbData = WXShareUtil.bmpToByteArray(bitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Fetches the thumbnail with Utils.url2Bitmap on the shared executor, then sends a
     * mini-program card to the chat session from the callback. A null bitmap ends the share
     * without any message. No install check is made here. For dynId "42" and userId "7" the path
     * becomes pages/album/dynDetail/index?dynId=42&btnShow=true&userid=7.
     */
    public void shareDyn2Applets(final String thumbUrl,
                                 final String title,
                                 final String content,
                                 final String dynId,
                                 final String userId,
                                 boolean needCompress) {
        Utils.url2Bitmap(ExecutorPool.getExecutor(), thumbUrl, needCompress, new Utils.OnUrl2BitmapCallback() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = " ";
                miniProgramObj.miniprogramType = 0;
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     //原始ID
                miniProgramObj.withShareTicket = false;
                miniProgramObj.path = String.format(
                        "pages/album/dynDetail/index?dynId=%s&btnShow=true&userid=%s",
                        dynId, userId);
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                msg.title = title;
                msg.description = content;
                // thumbData is cleared so that only setThumbImage fills it, from the downloaded
                // bitmap.
                msg.thumbData = null;
                msg.setThumbImage(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                //调用api接口，发送数据到微信
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Sends a link card straight to the timeline scene, with a title and thumbnail but no
     * description. It skips the install check and passes bmp unchecked to bmpToByteArray.
     */
    public void shareLink2WxMoment(String webUrl, String title, Bitmap bmp) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.thumbData = WXShareUtil.bmpToByteArray(bmp,true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;  
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Uses the caller's bitmap for the thumbnail and falls back to the icon resource. If neither
     * yields a bitmap, it shows the toast and still sends the card without a thumbnail. It always
     * targets the chat session.
     */
    public void shareInviteFamilyMember(String webUrl, String title, String description, int iconResId, Bitmap bmp){
        if (!isWeiXinAppInstall()){
            return;
        }
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = description;

        if(null == bmp){
            bmp = BitmapFactory.decodeResource(context.getResources(), iconResId);
        }

        if(bmp == null){
            Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
        } else{
            msg.thumbData = WXShareUtil.bmpToByteArray(bmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Base type for share payloads. Each subclass fixes its share way and returns null (or -1 for
     * resource ids) for the parts it lacks. The private constructor limits subclasses to classes
     * nested in WXShareManager. Because they are non-static inner classes, they are created
     * through an instance, e.g. manager.new ShareContentText("hi").
     */
    public abstract class ShareContent{

        private ShareContent() {}

        protected abstract String getTitle();
        protected abstract String getContent();
        protected abstract String getURL();
        protected abstract int getPicResource();
        protected abstract String getPicResUrl();
        protected abstract Bitmap getPicBitmap();
        protected abstract int getShareWay();
    }

    /**
     * Text-only payload dispatched to shareText; only getContent carries data.
     */
    public class ShareContentText extends ShareContent{
        private String content;

        public ShareContentText(String content ){
            this.content = content;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return this.content;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPicResource() {
            return -1;
        }

        @Override
        protected String getPicResUrl(){
            return null;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_TEXT;
        }

        @Override
        protected Bitmap getPicBitmap() {
            return null;
        }
    }

    /**
     * Payload holding a drawable resource id, which sharePicture decodes.
     */
    public class ShareContentPic extends ShareContent{
        private int picResource;

        public ShareContentPic(int picResource){
            this.picResource = picResource;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPicResource() {
            return this.picResource;
        }

        @Override
        protected String getPicResUrl(){
            return null;
        }

        @Override
        protected Bitmap getPicBitmap() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_PIC;
        }
    }

    /**
     * Wraps an existing bitmap for sharePictureBitmap, which may recycle it.
     */
    public class ShareContentBitmap extends ShareContent{
        private Bitmap picResource;

        public ShareContentBitmap(Bitmap bitmap){
            this.picResource = bitmap;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPicResource() {
            return -1;
        }

        @Override
        protected String getPicResUrl(){
            return null;
        }

        @Override
        protected Bitmap getPicBitmap() {
            return this.picResource;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_PIC_BITMAP;
        }
    }

    /**
     * Webpage payload. A non-empty picUrl makes the thumbnail a download; otherwise picId is
     * decoded locally.
     */
    public class ShareContentWebpage extends ShareContent{
        private String title;
        private String content;
        private String url;
        private String picResUrl;
        private int picResource;

        public ShareContentWebpage(String title, String content, String url, int picId, String picUrl){
            this.title = title;
            this.content = content;
            this.url = url;
            this.picResource = picId;
            this.picResUrl = picUrl;
        }

        @Override
        protected String getTitle() {
            return this.title;
        }

        @Override
        protected String getContent() {
            return this.content;
        }

        @Override
        protected String getURL() {
            return this.url;
        }

        @Override
        protected int getPicResource() {
            return this.picResource;
        }

        /**
         * Public, unlike the other getters, and paired with a setter so the image URL can change
         * after construction. It is read once when choosing the branch and again on the GetBitmap
         * thread.
         */
        @Override
        public String getPicResUrl(){
            return picResUrl;
        }
        public void setPicResUrl(String url) {
            this.picResUrl = url;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_WEBPAGE;
        }

        @Override
        protected Bitmap getPicBitmap() {
            return null;
        }
    }

    /**
     * Mini-program payload. url is used as the page path, and a non-empty picUrl switches the
     * thumbnail to a download.
     */
    public class ShareContentApplets extends ShareContent{
        private String title;
        private String content;
        private String url;
        private String picResUrl;
        private int picResource;

        public ShareContentApplets(String title, String content, String url, int picId, String picUrl){
            this.title = title;
            this.content = content;
            this.url = url;
            this.picResource = picId;
            this.picResUrl = picUrl;
        }

        @Override
        protected String getTitle() {
            return this.title;
        }

        @Override
        protected String getContent() {
            return this.content;
        }

        @Override
        protected String getURL() {
            return this.url;
        }

        @Override
        protected int getPicResource() {
            return this.picResource;
        }

        @Override
        protected String getPicResUrl(){
            return this.picResUrl;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_TYPE_APPLETS;
        }

        @Override
        protected Bitmap getPicBitmap() {
            return null;
        }
    }
}
