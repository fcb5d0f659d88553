/*
 * Connects BaseRequest and BaseResponse objects to HTTP. exePost serialises a request, adds the
 * optional app id and hands the body to HttpService. parseResponse maps the reply's resultCode and
 * resultDesc onto the response's ret and message, then lets the response parse its own fields.
 * initImageLoader separately sets up the global Universal Image Loader instance.
 */
package com.belvilor.ability.protocol;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.belvilor.ability.R;
import com.belvilor.ability.base.SaveUserData;
import com.belvilor.base.http.HttpService;
import com.belvilor.base.json.BaseRequest;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.json.HttpJsonHandler;
import com.belvilor.base.json.JsonHttpResponse;
import com.belvilor.base.utils.StringUtil;
import com.belvilor.base.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 协议处理
 * </pre>
 */
public class AcParseHandler implements HttpJsonHandler.ParseHandler {

    /**
     * Null until setAppId is called; once set, every later exePost adds it under the key appID.
     */
    private String appId;

    public AcParseHandler() {

    }

    @Override
    public int exePost(JsonHttpResponse httpResponse, BaseRequest request) {
        JSONObject postJson = request.toJson();

        // 增加appId字段
        if (!StringUtil.isEmpty(appId)) {
            try {
                postJson.putOpt("appID", appId);
            } catch (JSONException e) {

            }
        }

        // The request's message mark and the JSON body go to HttpService.restHttp, and its int
        // result is returned unchanged.
        return HttpService.getInstance().restHttp(request.getMsgMark(), postJson, httpResponse);
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject jsonRsp) {

        // Starts from the ret already on the response, which is also passed to Utils.parseInt as
        // its second argument.
        int code = response.getRet();

        String codes = jsonRsp.optString("resultCode");

        if (codes == null || codes.isEmpty()) {
            // resultCode为空时使用默认错误码
            code = 3100007;
        } else {

            // Any other code has its leading zeros stripped before it reaches Utils.parseInt; for
            // example, "00012345" is passed as "12345". An all-zero string of another length, such
            // as "000", strips to "".
            if (!"00000000".equals(codes)) {
                // 其它取出非零字符

                int idx = 0;
                for (; idx < codes.length(); idx++) {
                    if (codes.charAt(idx) != '0') {
                        break;
                    }
                }

                codes = codes.substring(idx);

                code = Utils.parseInt(codes, code);
            } else {
                code = AcErrorManager.SUCCESS;
            }
        }

        response.setRet(code);

        // 后台返回的字段
        response.setRetMsg(jsonRsp.optString("resultDesc"));

        // Runs last, so the response subclass reads its body fields after ret and message are
        // already set.
        response.parseFrom(jsonRsp);
    }

    @Override
    public void handleError(BaseResponse response) {

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 初始化图片加载器
     */
    public void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.transparent_background).showImageForEmptyUri(R.drawable.transparent_background)
                .showImageOnFail(R.drawable.transparent_background).resetViewBeforeLoading(true)
                .delayBeforeLoading(100).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(200)).handler(new Handler(Looper.getMainLooper())).build();

        // Needs SaveUserData to hold a context already. The memory cache is capped at 2*1024*1024
        // = 2,097,152 bytes and the disk cache at 50*1024*1024 = 52,428,800 bytes, with images
        // cached at no more than 480 by 800.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SaveUserData.getIntence().getContext())
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null).denyCacheImageMultipleSizesInMemory().memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024).defaultDisplayImageOptions(options).writeDebugLogs()
                .build();

        // ImageLoader must be initialised this way before any image is loaded through it.
        ImageLoader.getInstance().init(config);
    }
}
