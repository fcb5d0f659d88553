/*
 * Static navigation helpers for the contact screens: each method builds an explicit Intent for one
 * target Activity, attaches the string-keyed extras that screen reads, and launches it through the
 * caller's Context. Most methods use startActivity; two use startActivityForResult, so their
 * results come back to the calling Activity's onActivityResult. enterMessageActivity alone builds
 * an implicit SENDTO intent and leaves the choice of SMS app to the system. No state is kept
 * between calls, and the extra keys are plain literals, so a renamed key must change here and in
 * the receiving screen together.
 */
package com.evrelin.homebox.contact.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrelin.homebox.album.view.FamilyAlbumActivity;
import com.evrelin.homebox.contact.data.ApplicationBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.data.InfoSettingBean;
import com.evrelin.homebox.contact.view.activity.AddByContactActivity;
import com.evrelin.homebox.contact.view.activity.AddByTelePhoneActivity;
import com.evrelin.homebox.contact.view.activity.AddFamilyActivity;
import com.evrelin.homebox.contact.view.activity.AddFriendActivity;
import com.evrelin.homebox.contact.view.activity.ApplyFriendActivity;
import com.evrelin.homebox.contact.view.activity.CommonFriendActivity;
import com.evrelin.homebox.contact.view.activity.ContactFamilyListActivity;
import com.evrelin.homebox.contact.view.activity.DeleteFamilyActivity;
import com.evrelin.homebox.contact.view.activity.DevicesInfoActivity;
import com.evrelin.homebox.contact.view.activity.FamilyInfoActivity;
import com.evrelin.homebox.contact.view.activity.InfoSettingActivity;
import com.evrelin.homebox.contact.view.activity.RlFamilyListActivity;
import com.evrelin.homebox.contact.view.activity.StrangeSearchActivity;
import com.evrelin.homebox.contact.view.activity.UserInfoActivity;

import java.io.Serializable;
import java.util.List;

public class ContactActivityHelper {

    /**
     * Public int codes with distinct values 1 and 2; a new code should take a value not already
     * used here.
     */
    public static final int PERMISSION_DATA_REFRESH = 1;
    // 删除好友
    public static final int PERMISSION_DELETE_FRIEND = 2;

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ContactActivityHelper() {

    }

    public static void enterRlFamilyActivity(Context context) {

        Intent intent = new Intent();
        intent.setClass(context, RlFamilyListActivity.class);
        context.startActivity(intent);

    }

    /**
     * Opens ContactFamilyListActivity with no extras, unlike enterFamilyListActivity, which
     * targets the same screen but passes family_user_id.
     */
    public static void enterMyFamilyActivity(Context context) {

        Intent intent = new Intent();
        intent.setClass(context, ContactFamilyListActivity.class);
        context.startActivity(intent);

    }

    public static void enterFamilyInfoActivity(Context context, String familyId) {

        Intent intent = new Intent();
        intent.setClass(context, FamilyInfoActivity.class);
        intent.putExtra("family_info_id", familyId);
        context.startActivity(intent);

    }

    /**
     * Same screen and user_info_id key as enterUserInfoActivity; only user_data_type differs, 1
     * here versus 0 there, so UserInfoActivity receives one of the two values under the same key
     * and can branch on it.
     */
    public static void enterApplicationInfoActivity(Context context, String userId) {

        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("user_info_id", userId);
        intent.putExtra("user_data_type", 1);
        context.startActivity(intent);

    }

    public static void enterUserInfoActivity(Context context, String userId) {

        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("user_info_id", userId);
        intent.putExtra("user_data_type", 0);
        context.startActivity(intent);

    }

    /**
     * Same extras as enterUserInfoActivity (type 0), but the result is delivered to the given
     * activity's onActivityResult with requestCode, so the caller must check for that code there.
     */
    public static void enterUserInfoActivityForResult(Activity activity, String userId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, UserInfoActivity.class);
        intent.putExtra("user_info_id", userId);
        intent.putExtra("user_data_type", 0);
        activity.startActivityForResult(intent, requestCode);

    }

    public static void enterCommonFriendActivity(Context context, String commonFriendList) {

        Intent intent = new Intent();
        intent.setClass(context, CommonFriendActivity.class);
        intent.putExtra("common_friend_list", commonFriendList);
        context.startActivity(intent);

    }

    /**
     * context must really be an Activity, because the launch casts it and calls
     * startActivityForResult with request code 0; any other Context type throws
     * ClassCastException. The bean travels as a Serializable inside a Bundle under
     * permission_info.
     */
    public static void enterPermissionSettingActivity(Context context, InfoSettingBean infoSettingBean) {

        Intent intent = new Intent();
        intent.setClass(context, InfoSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("permission_info", infoSettingBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);

    }

    public static void enterDevicesInfoActivity(Context context, String deviceId) {

        Intent intent = new Intent();
        intent.setClass(context, DevicesInfoActivity.class);
        intent.putExtra("device_info_id", deviceId);
        context.startActivity(intent);

    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException; registerSize is passed separately under
     * telehone_addfriend_size.
     */
    public static void enterAddFriendActivity(Context context, List<HomeBoxContactBean> homeBoxContactBean, int registerSize) {

        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        intent.putExtra("telehone_addfriend_info", (Serializable) homeBoxContactBean);
        intent.putExtra("telehone_addfriend_size", registerSize);
        context.startActivity(intent);

    }

    /**
     * The same Serializable cast rule as in enterAddFriendActivity applies to applicationBeanList.
     */
    public static void enterApplyFriendActivity(Context context,
                                                List<ApplicationBean> applicationBeanList) {

        Intent intent = new Intent();
        intent.setClass(context, ApplyFriendActivity.class);
        intent.putExtra("newfamily_applyfriend_info", (Serializable) applicationBeanList);
        context.startActivity(intent);

    }

    public static void enterFamilyListActivity(Context context, String home_id) {
        Intent intent = new Intent();
        intent.setClass(context, ContactFamilyListActivity.class);
        intent.putExtra("family_user_id", home_id);
        context.startActivity(intent);
    }

    public static void enterAddFamilyActivity(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, AddFamilyActivity.class);
        intent.putExtra("family_info_id", userId);
        context.startActivity(intent);
    }

    /**
     * Both contact lists go through the same Serializable cast, each under its own key; familyID
     * is stored as family_info_id, while enterAddByContactActivity stores its id as
     * family_user_id.
     */
    public static void enterAddByTelePhoneActivity(Context context, String familyID, List<HomeBoxContactBean> register, List<HomeBoxContactBean> unRegister) {
        Intent intent = new Intent();
        intent.setClass(context, AddByTelePhoneActivity.class);
        intent.putExtra("family_info_id", familyID);

        intent.putExtra("telehone_addfamily_info_register", (Serializable) register);
        intent.putExtra("telehone_addfamily_info_unregister", (Serializable) unRegister);

        context.startActivity(intent);
    }

    public static void enterAddByContactActivity(Context context, String familyID) {
        Intent intent = new Intent();
        intent.setClass(context, AddByContactActivity.class);
        intent.putExtra("family_user_id", familyID);
        context.startActivity(intent);
    }

    /**
     * familyList is passed as a single String rather than a list; DeleteFamilyActivity receives it
     * under delete_family_list alongside the id.
     */
    public static void enterDeleteFamilyActivity(Context context, String userId, String familyList) {
        Intent intent = new Intent();
        intent.setClass(context, DeleteFamilyActivity.class);
        intent.putExtra("family_info_id", userId);
        intent.putExtra("delete_family_list", familyList);
        context.startActivity(intent);
    }

    /**
     * Uses the Intent(Context, Class) constructor, which targets the class just as setClass on an
     * empty Intent does in the other methods.
     */
    public static void enterFamilyAlbumActivity(Context context, String home_id) {
        Intent intent = new Intent(context, FamilyAlbumActivity.class);
        intent.putExtra("home_id", home_id);
        context.startActivity(intent);
    }

    public static void enterMessageActivity(Context context, String phoneNum, String msgContent) {
        // smsto: followed by the number forms the recipient URI and sms_body pre-fills the text;
        // with ACTION_SENDTO the system picks an SMS app, and startActivity throws
        // ActivityNotFoundException if none can handle it.
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", msgContent);
        context.startActivity(intent);
    }

    public static void enterStrangeSearchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StrangeSearchActivity.class);
        context.startActivity(intent);
    }

}
