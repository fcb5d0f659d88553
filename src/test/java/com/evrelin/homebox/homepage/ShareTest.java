package com.evrelin.homebox.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.utils.Utils;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StandIns;

/** Sharing the shown dynamic to WeChat from the home page, through the real WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharesTheShownDynamicToAWeChatChat() throws Exception {
        StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        String userId = AppFlows.signIn("13930000011", "Share One").getUserInfo().getUserId();
        AlbumResources.post("to share", false, "", AppFlows.createFamily("Share home"));

        MainActivity main = FeedTest.mainWithFeed(1);
        HomeFlowViewHolder shown = FeedTest.page(main, 0);
        String dynId = shown.getDynInfo().getDynId();
        shown.itemView.findViewById(R.id.album_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_wechat_friend_layout).performClick();

        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(card.path, card.path.startsWith("pages/album/dynDetail/index")
                && card.path.endsWith("?dynId=" + dynId + "&btnShow=true&userid=" + userId));
        assertTrue(req.message.thumbData.length > 0);
    }

    /** A recent WeChat on the device, signed as the SDK expects, so the SDK hands its requests over. */
    public static void installWeChat(Application app) throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) sig.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void sharesAnUploadedPictureToWeChatOncePerDay() throws Exception {
        StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        AppFlows.signIn("13931000012", "Share Two");
        String home = AppFlows.createFamily("Picture home");
        AlbumResources.post("uploaded", false, "", home);
        ResourceListaxisResBean onServer = AlbumResources.onServer(home).get(0);
        ResourceBean uploaded = new ResourceBean();
        uploaded.setBelvilorResType(onServer.getResType());
        uploaded.setBelvilorResUrl(onServer.getResUrl());
        uploaded.setBelvilorResPreviewUrl(onServer.getResPreviewUrl());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.showShareToWxDialogWhenTodayFirstUpload(main, uploaded);
        StandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();

        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/h5/share"));
        assertEquals("Shared from Homebox", req.message.description);

        // A second upload the same day offers no share.
        ShadowDialog.reset();
        Utils.showShareToWxDialogWhenTodayFirstUpload(main, uploaded);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
