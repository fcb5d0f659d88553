/*
 * Runs the home page's share paths with a WeChat package installed, so the WeChat SDK itself
 * builds and sends its requests; the tests read them back from the started activity's extras.
 * Other tests sync a dynamic to a second family through the more menu and check the once-a-day
 * WeChat offer after an upload. The last one follows the face-picture offer through the upload
 * screen to the preview screen. installWeChat is also used by other tests and must run before any
 * share click. Most tests reuse FeedTest's helpers to open the main screen and lay out lists.
 */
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
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.database.FacePictureHelper;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.fragment.ShareMorePicDialogFragment;
import com.evrelin.homebox.preview.activity.PreviewMediaActivity;
import com.evrelin.homebox.upload.DeviceMedia;
import com.evrelin.homebox.upload.view.edit.UploadActivity;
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
import java.util.concurrent.CompletableFuture;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * Sharing the shown dynamic to WeChat from the home page, through the real WeChat SDK; the home
 * page's offer to share the device's pictures to the album.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharesTheShownDynamicToAWeChatChat() throws Exception {
        StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        // The user id is kept because the card path has to end with it.
        String userId = AppFlows.signIn("13930000011", "Share One").getUserInfo().getUserId();
        AlbumResources.post("to share", false, "", AppFlows.createFamily("Share home"));

        MainActivity main = FeedTest.mainWithFeed(1);
        HomeFlowViewHolder shown = FeedTest.page(main, 0);
        String dynId = shown.getDynInfo().getDynId();
        // album_more opens a popup menu, which is read back from the application shadow as the
        // latest popup, not as a dialog.
        shown.itemView.findViewById(R.id.album_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_wechat_friend_layout).performClick();

        // Starting WeChat happens asynchronously, so peek polls without taking the intent that get
        // removes next.
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        // WXSceneSession is the SDK's scene for a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // A mini program card, not a web page; its path names the detail page and ends with dynId,
        // btnShow=true and userid in that order.
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(card.path, card.path.startsWith("pages/album/dynDetail/index")
                && card.path.endsWith("?dynId=" + dynId + "&btnShow=true&userid=" + userId));
        // The message must carry a non-empty thumbnail.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void syncsTheShownDynamicToAnotherFamily() throws Exception {
        StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        AppFlows.signIn("13930000014", "Share Four");
        AlbumResources.post("to sync", false, "", AppFlows.createFamily("Share home"));
        // Created after the post, this second family is the sync target and starts with no
        // resources.
        String other = AppFlows.createFamily("Other home");

        MainActivity main = FeedTest.mainWithFeed(1);
        FeedTest.page(main, 0).itemView.findViewById(R.id.album_more).performClick();
        // The menu asks for the user's families as it opens.
        StandIns.settle();
        // The album entry opens a family chooser in a new popup, so the next line asks for the
        // latest popup again.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_album_layout).performClick();
        View chooser = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView families = chooser.findViewById(R.id.dialog_recycler_view);
        FeedTest.layout(families);
        // Both of the user's families are listed, including the one the dynamic already belongs
        // to.
        assertEquals(2, families.getAdapter().getItemCount());
        // Row order is not assumed; the target row is picked by its family name.
        for (int i = 0; i < 2; i++) {
            View row = families.findViewHolderForAdapterPosition(i).itemView;
            if ("Other home".contentEquals(((TextView) row.findViewById(R.id.family_name_tv_id)).getText())) row.performClick();
        }
        chooser.findViewById(R.id.family_list_confirm_layout).performClick();
        // The sync arrives asynchronously; exactly one resource must appear in the target family.
        StandIns.await(() -> AlbumResources.onServer(other).size() == 1);
    }

    /** A recent WeChat on the device, signed as the SDK expects, so the SDK hands its requests over. */
    public static void installWeChat(Application app) throws Exception {
        // Reads by reflection the signature the SDK expects, so the installed package passes the
        // SDK's signature check; the class and field names must match the SDK.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) sig.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The open SDK version WeChat states in its metadata, which the SDK reads before sending.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // Registers the package with Robolectric's package manager so lookups for it succeed.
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
        // The offer takes a ResourceBean, so the type and URLs of the first resource on the server
        // are copied into one.
        ResourceListaxisResBean onServer = AlbumResources.onServer(home).get(0);
        ResourceBean uploaded = new ResourceBean();
        uploaded.setBelvilorResType(onServer.getResType());
        uploaded.setBelvilorResUrl(onServer.getResUrl());
        uploaded.setBelvilorResPreviewUrl(onServer.getResPreviewUrl());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first call of the day shows the offer dialog.
        Utils.showShareToWxDialogWhenTodayFirstUpload(main, uploaded);
        StandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming the offer sends the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();

        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // A web page share ending in the share path, with the app's caption as its description.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/h5/share"));
        assertEquals("Shared from Homebox", req.message.description);

        // A second upload the same day offers no share.
        ShadowDialog.reset();
        // The reset clears the recorded dialog, so a null below means this second call showed
        // none.
        Utils.showShareToWxDialogWhenTodayFirstUpload(main, uploaded);
        // Idles the main looper so a posted dialog would already be showing before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offersTheDevicesFacePicturesForTheAlbumAndPreviewsThem() throws Exception {
        ApiServer server = StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first so the media store queries in this test and in the
        // app can read the photos.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceMedia.install();
        // Photos as a camera takes them (none under 2 MB is offered): three for the album page's
        // offer, three for the home page's.
        for (int i = 0; i < 6; i++) DeviceMedia.addCameraPhoto(app, "FACE_" + i + ".jpg");
        // An earlier face check found faces in them (the recognizer is native code, which this
        // host lacks); its results are kept off the main thread.
        FacePictureHelper faces = new FacePictureHelper(app, null);
        // runAsync puts the work on a pool thread and get waits for it, so the results are stored
        // off the main thread and any failure is rethrown.
        CompletableFuture.runAsync(() -> {
            // Reads the id, path and size of every external file and records each one as a picture
            // with faces.
            try (Cursor c = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_id", "_data", "_size"}, null, null, null)) {
                while (c.moveToNext()) faces.addFacePictureInfo(c.getString(1), c.getLong(0), c.getLong(2), true);
            }
        }).get();
        AppFlows.signIn("13930000013", "Share Three");
        AlbumResources.post("shared", false, "", AppFlows.createFamily("Face home"));

        // Until the finally resets it, the server's pop list asks for the recommend offer; the
        // reset runs even if the wait fails, so later tests see no offer.
        server.setPopList("recommend");
        MainActivity main;
        try {
            main = FeedTest.mainWithFeed(1);
            // The offer is a dialog fragment, found by its class-name tag once the feed has
            // loaded.
            StandIns.await(() -> main.getSupportFragmentManager().findFragmentByTag(ShareMorePicDialogFragment.class.getName()) != null);
        } finally {
            server.setPopList();
        }
        ShareMorePicDialogFragment offer = (ShareMorePicDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ShareMorePicDialogFragment.class.getName());
        // Sharing from the offer starts UploadActivity with the offered pictures.
        offer.getDialog().findViewById(R.id.btn_share).performClick();
        Intent toUpload = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), toUpload.getComponent().getClassName());

        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, toUpload).setup().get();
        // One tap makes every picture visible to friends.
        upload.findViewById(R.id.select_all_iv_id).performClick();
        // Three of the six photos reach this screen, as the split above says, and select-all
        // counts all three as visible.
        assertEquals("（3张对外可见）", ((TextView) upload.findViewById(R.id.friend_can_see_size)).getText().toString());
        RecyclerView pictures = upload.findViewById(R.id.recycler_view);
        FeedTest.layout(pictures);
        // Tapping the first picture opens the preview at that picture.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toPreview = shadowOf(upload).getNextStartedActivity();
        assertEquals(PreviewMediaActivity.class.getName(), toPreview.getComponent().getClassName());
        PreviewMediaActivity preview = Robolectric.buildActivity(PreviewMediaActivity.class, toPreview).setup().get();
        StandIns.await(() -> preview.findViewById(R.id.preview_photo) != null);
        // The title shows position over total, so the first of three pictures reads 1/3.
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.bar_title)).getText().toString());
    }
}
