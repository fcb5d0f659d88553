/*
 * Maps Android layout resource ids and root-view tags to binding objects for 46 layouts. A static
 * block translates each R.layout id into a private number from 1 to 46. getDataBinder looks that
 * number up, checks that the root view's tag is the exact string expected for the layout, and
 * constructs the matching BindingImpl with the given component and view. getLayoutId works in the
 * other direction, turning such a tag back into the R.layout id, and convertBrIdToString turns a
 * numeric binding-variable id into its name. All tables are static, filled once during class
 * initialisation and written by no other code here, so every instance reads the same data.
 */
package com.evrelin.homebox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.databinding.ActivityFamilyContributionBindingImpl;
import com.evrelin.homebox.databinding.ActivityFamilyInfoBindingImpl;
import com.evrelin.homebox.databinding.ActivityInviteFamilyMemberBindingImpl;
import com.evrelin.homebox.databinding.ActivityMainBindingImpl;
import com.evrelin.homebox.databinding.ActivityNewCreateFirstFamilyBindingImpl;
import com.evrelin.homebox.databinding.ActivityNewInteractionBindingImpl;
import com.evrelin.homebox.databinding.ActivityNewWebViewBindingImpl;
import com.evrelin.homebox.databinding.ActivityPickerBindingImpl;
import com.evrelin.homebox.databinding.DialogActivityProgressBindingImpl;
import com.evrelin.homebox.databinding.DialogSharePicBindingImpl;
import com.evrelin.homebox.databinding.DialogShareToWxBindingImpl;
import com.evrelin.homebox.databinding.DynMenusBindingImpl;
import com.evrelin.homebox.databinding.FooterHomepageUploadMoreBindingImpl;
import com.evrelin.homebox.databinding.FragmentDialogScoreBindingImpl;
import com.evrelin.homebox.databinding.FragmentNewAlbumBindingImpl;
import com.evrelin.homebox.databinding.FragmentNewAlbumTimeLineBindingImpl;
import com.evrelin.homebox.databinding.FragmentNewHomePageBindingImpl;
import com.evrelin.homebox.databinding.FragmentNotificaionBindingImpl;
import com.evrelin.homebox.databinding.FragmentUploadRewardBindingImpl;
import com.evrelin.homebox.databinding.HeaderNewAlbumBindingImpl;
import com.evrelin.homebox.databinding.ItemAlbumTimeBindingImpl;
import com.evrelin.homebox.databinding.ItemFamilyContributionBindingImpl;
import com.evrelin.homebox.databinding.ItemHomepageLocalPictureBindingImpl;
import com.evrelin.homebox.databinding.ItemHomepageLocalVideoBindingImpl;
import com.evrelin.homebox.databinding.ItemHomepageNetPictureBindingImpl;
import com.evrelin.homebox.databinding.ItemHomepageNetVideoBindingImpl;
import com.evrelin.homebox.databinding.ItemInviteFamilyDescriptionBindingImpl;
import com.evrelin.homebox.databinding.ItemNotificationBindingImpl;
import com.evrelin.homebox.databinding.ItemSelectPicBindingImpl;
import com.evrelin.homebox.databinding.LayoutAlbumNoPictureBindingImpl;
import com.evrelin.homebox.databinding.LayoutDialogDownloadRewardBindingImpl;
import com.evrelin.homebox.databinding.LayoutFamilyInfoBindingImpl;
import com.evrelin.homebox.databinding.LayoutStatusBarViewBindingImpl;
import com.evrelin.homebox.databinding.LayoutTwitterHeaderBindingImpl;
import com.evrelin.homebox.databinding.LayoutUploadProgressBindingImpl;
import com.evrelin.homebox.databinding.PickerActionbarBindingImpl;
import com.evrelin.homebox.databinding.PopupPictureInfoBindingImpl;
import com.evrelin.homebox.databinding.PopupVideoInfoBindingImpl;
import com.evrelin.homebox.databinding.PreviewFragmentItemBindingImpl;
import com.evrelin.homebox.databinding.ViewLocalUploadMenuBindingImpl;
import com.evrelin.homebox.databinding.ViewOrderByBindingImpl;
import com.evrelin.homebox.databinding.ViewPostLikeGetCottonCoinBindingImpl;
import com.evrelin.homebox.databinding.ViewSelectableImageViewBindingImpl;
import com.evrelin.homebox.databinding.ViewUploadMorePictureBindingImpl;
import com.evrelin.homebox.databinding.ViewUploadTipBindingImpl;
import com.evrelin.homebox.databinding.ViewVideoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every method answers from the static tables, so one
 * instance behaves exactly like any other and can be shared freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". No constant may be 0. The 46 values run
   * from 1 to 46 without gaps, and each must appear both in the static block and as a case label
   * in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYFAMILYCONTRIBUTION = 1;

  private static final int LAYOUT_ACTIVITYFAMILYINFO = 2;

  private static final int LAYOUT_ACTIVITYINVITEFAMILYMEMBER = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYNEWCREATEFIRSTFAMILY = 5;

  private static final int LAYOUT_ACTIVITYNEWINTERACTION = 6;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYPICKER = 8;

  private static final int LAYOUT_DIALOGACTIVITYPROGRESS = 9;

  private static final int LAYOUT_DIALOGSHAREPIC = 10;

  private static final int LAYOUT_DIALOGSHARETOWX = 11;

  private static final int LAYOUT_DYNMENUS = 12;

  private static final int LAYOUT_FOOTERHOMEPAGEUPLOADMORE = 13;

  private static final int LAYOUT_FRAGMENTDIALOGSCORE = 14;

  private static final int LAYOUT_FRAGMENTNEWALBUM = 15;

  private static final int LAYOUT_FRAGMENTNEWALBUMTIMELINE = 16;

  private static final int LAYOUT_FRAGMENTNEWHOMEPAGE = 17;

  private static final int LAYOUT_FRAGMENTNOTIFICAION = 18;

  /**
   * The numbering follows the alphabetical order of the layout file names. The order has no effect
   * on behaviour, but a new layout needs a value not already used, because two case labels with
   * the same value would not compile.
   */
  private static final int LAYOUT_FRAGMENTUPLOADREWARD = 19;

  private static final int LAYOUT_HEADERNEWALBUM = 20;

  private static final int LAYOUT_ITEMALBUMTIME = 21;

  private static final int LAYOUT_ITEMFAMILYCONTRIBUTION = 22;

  private static final int LAYOUT_ITEMHOMEPAGELOCALPICTURE = 23;

  private static final int LAYOUT_ITEMHOMEPAGELOCALVIDEO = 24;

  private static final int LAYOUT_ITEMHOMEPAGENETPICTURE = 25;

  private static final int LAYOUT_ITEMHOMEPAGENETVIDEO = 26;

  private static final int LAYOUT_ITEMINVITEFAMILYDESCRIPTION = 27;

  private static final int LAYOUT_ITEMNOTIFICATION = 28;

  private static final int LAYOUT_ITEMSELECTPIC = 29;

  private static final int LAYOUT_LAYOUTALBUMNOPICTURE = 30;

  private static final int LAYOUT_LAYOUTDIALOGDOWNLOADREWARD = 31;

  private static final int LAYOUT_LAYOUTFAMILYINFO = 32;

  private static final int LAYOUT_LAYOUTSTATUSBARVIEW = 33;

  private static final int LAYOUT_LAYOUTTWITTERHEADER = 34;

  private static final int LAYOUT_LAYOUTUPLOADPROGRESS = 35;

  private static final int LAYOUT_PICKERACTIONBAR = 36;

  private static final int LAYOUT_POPUPPICTUREINFO = 37;

  private static final int LAYOUT_POPUPVIDEOINFO = 38;

  private static final int LAYOUT_PREVIEWFRAGMENTITEM = 39;

  private static final int LAYOUT_VIEWLOCALUPLOADMENU = 40;

  private static final int LAYOUT_VIEWORDERBY = 41;

  private static final int LAYOUT_VIEWPOSTLIKEGETCOTTONCOIN = 42;

  private static final int LAYOUT_VIEWSELECTABLEIMAGEVIEW = 43;

  private static final int LAYOUT_VIEWUPLOADMOREPICTURE = 44;

  private static final int LAYOUT_VIEWUPLOADTIP = 45;

  private static final int LAYOUT_VIEWVIDEOVIEW = 46;

  /**
   * Keyed by R.layout resource id, with the private numbers above as values. Resource ids are
   * large, scattered ints, so this table turns them into the small constants the switch in
   * getDataBinder can use as case labels. The initial capacity of 46 equals the number of entries
   * added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each line
    // pairs a resource id with its private number. If a layout's line were absent, getDataBinder
    // would return null for that layout even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_contribution, LAYOUT_ACTIVITYFAMILYCONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_info, LAYOUT_ACTIVITYFAMILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_family_member, LAYOUT_ACTIVITYINVITEFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_create_first_family, LAYOUT_ACTIVITYNEWCREATEFIRSTFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_interaction, LAYOUT_ACTIVITYNEWINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_web_view, LAYOUT_ACTIVITYNEWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picker, LAYOUT_ACTIVITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_progress, LAYOUT_DIALOGACTIVITYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_pic, LAYOUT_DIALOGSHAREPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_to_wx, LAYOUT_DIALOGSHARETOWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dyn_menus, LAYOUT_DYNMENUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_homepage_upload_more, LAYOUT_FOOTERHOMEPAGEUPLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_score, LAYOUT_FRAGMENTDIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_album, LAYOUT_FRAGMENTNEWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_album_time_line, LAYOUT_FRAGMENTNEWALBUMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_home_page, LAYOUT_FRAGMENTNEWHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notificaion, LAYOUT_FRAGMENTNOTIFICAION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_reward, LAYOUT_FRAGMENTUPLOADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_new_album, LAYOUT_HEADERNEWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_time, LAYOUT_ITEMALBUMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_contribution, LAYOUT_ITEMFAMILYCONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_local_picture, LAYOUT_ITEMHOMEPAGELOCALPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_local_video, LAYOUT_ITEMHOMEPAGELOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_net_picture, LAYOUT_ITEMHOMEPAGENETPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_net_video, LAYOUT_ITEMHOMEPAGENETVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_family_description, LAYOUT_ITEMINVITEFAMILYDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pic, LAYOUT_ITEMSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_album_no_picture, LAYOUT_LAYOUTALBUMNOPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_download_reward, LAYOUT_LAYOUTDIALOGDOWNLOADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_family_info, LAYOUT_LAYOUTFAMILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_status_bar_view, LAYOUT_LAYOUTSTATUSBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_twitter_header, LAYOUT_LAYOUTTWITTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upload_progress, LAYOUT_LAYOUTUPLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_actionbar, LAYOUT_PICKERACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_picture_info, LAYOUT_POPUPPICTUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_video_info, LAYOUT_POPUPVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_fragment_item, LAYOUT_PREVIEWFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_local_upload_menu, LAYOUT_VIEWLOCALUPLOADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_by, LAYOUT_VIEWORDERBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_like_get_cotton_coin, LAYOUT_VIEWPOSTLIKEGETCOTTONCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selectable_image_view, LAYOUT_VIEWSELECTABLEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upload_more_picture, LAYOUT_VIEWUPLOADMOREPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upload_tip, LAYOUT_VIEWUPLOADTIP);
    // With this line the table holds 46 entries, one for every case in getDataBinder, so each case
    // is reachable from its resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_view, LAYOUT_VIEWVIDEOVIEW);
  }

  /**
   * Builds the binding for one inflated layout root from the resource id the caller inflated and
   * the root view. Each successful call returns a new object; nothing is cached. Example:
   * R.layout.activity_main looks up to 4, and if the root's tag equals "layout/activity_main_0"
   * the result is new ActivityMainBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the table yields 0, which fails the test below and goes straight
    // to the final return null. Layouts outside this list are therefore reported as unknown rather
    // than raising an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of these layouts. Views from other
      // layouts are never inspected, so they may carry any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding. This path fails with
      // a RuntimeException instead of returning null, so a caller never mistakes it for an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout's file name wrapped as "layout/<name>_0",
      // and throws IllegalArgumentException for any other value. A tag that is not a String also
      // fails, because String.equals returns false for it. These literals must stay identical to
      // the keys in InnerLayoutIdLookup so that getLayoutId and this method agree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFAMILYCONTRIBUTION: {
          // The literal is the receiver of equals, so the check is a plain string comparison and
          // the tag object's own equals method is never called.
          if ("layout/activity_family_contribution_0".equals(tag)) {
            return new ActivityFamilyContributionBindingImpl(component, view);
          }
          // The message includes the received tag, so a root inflated from a different layout, or
          // carrying a changed suffix such as "_1", can be identified from the exception text
          // alone.
          throw new IllegalArgumentException("The tag for activity_family_contribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYINFO: {
          if ("layout/activity_family_info_0".equals(tag)) {
            return new ActivityFamilyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFAMILYMEMBER: {
          if ("layout/activity_invite_family_member_0".equals(tag)) {
            return new ActivityInviteFamilyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCREATEFIRSTFAMILY: {
          if ("layout/activity_new_create_first_family_0".equals(tag)) {
            return new ActivityNewCreateFirstFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_create_first_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWINTERACTION: {
          if ("layout/activity_new_interaction_0".equals(tag)) {
            return new ActivityNewInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_interaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEW: {
          if ("layout/activity_new_web_view_0".equals(tag)) {
            return new ActivityNewWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKER: {
          if ("layout/activity_picker_0".equals(tag)) {
            return new ActivityPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVITYPROGRESS: {
          if ("layout/dialog_activity_progress_0".equals(tag)) {
            return new DialogActivityProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREPIC: {
          if ("layout/dialog_share_pic_0".equals(tag)) {
            return new DialogSharePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARETOWX: {
          if ("layout/dialog_share_to_wx_0".equals(tag)) {
            return new DialogShareToWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_to_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNMENUS: {
          if ("layout/dyn_menus_0".equals(tag)) {
            return new DynMenusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dyn_menus is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERHOMEPAGEUPLOADMORE: {
          if ("layout/footer_homepage_upload_more_0".equals(tag)) {
            return new FooterHomepageUploadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_homepage_upload_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSCORE: {
          if ("layout/fragment_dialog_score_0".equals(tag)) {
            return new FragmentDialogScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_score is invalid. Received: " + tag);
        }
        // fragment_new_album and fragment_new_album_time_line share a prefix but have separate
        // numbers and tags. equals compares whole strings, so
        // "layout/fragment_new_album_time_line_0" is rejected here and accepted only by case 16.
        case  LAYOUT_FRAGMENTNEWALBUM: {
          if ("layout/fragment_new_album_0".equals(tag)) {
            return new FragmentNewAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWALBUMTIMELINE: {
          if ("layout/fragment_new_album_time_line_0".equals(tag)) {
            return new FragmentNewAlbumTimeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_album_time_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHOMEPAGE: {
          if ("layout/fragment_new_home_page_0".equals(tag)) {
            return new FragmentNewHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_home_page is invalid. Received: " + tag);
        }
        // The spelling notificaion is shared by the resource id, the constant, the tag literal and
        // the binding class name. All four must change together, or the tag check here and the key
        // in InnerLayoutIdLookup stop matching.
        case  LAYOUT_FRAGMENTNOTIFICAION: {
          if ("layout/fragment_notificaion_0".equals(tag)) {
            return new FragmentNotificaionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notificaion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADREWARD: {
          if ("layout/fragment_upload_reward_0".equals(tag)) {
            return new FragmentUploadRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNEWALBUM: {
          if ("layout/header_new_album_0".equals(tag)) {
            return new HeaderNewAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_new_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMTIME: {
          if ("layout/item_album_time_0".equals(tag)) {
            return new ItemAlbumTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYCONTRIBUTION: {
          if ("layout/item_family_contribution_0".equals(tag)) {
            return new ItemFamilyContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_contribution is invalid. Received: " + tag);
        }
        // The four item_homepage layouts (local and net, picture and video) are separate cases. A
        // view inflated from one of them but passed with another's id throws here, because its tag
        // names its own layout.
        case  LAYOUT_ITEMHOMEPAGELOCALPICTURE: {
          if ("layout/item_homepage_local_picture_0".equals(tag)) {
            return new ItemHomepageLocalPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_local_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAGELOCALVIDEO: {
          if ("layout/item_homepage_local_video_0".equals(tag)) {
            return new ItemHomepageLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAGENETPICTURE: {
          if ("layout/item_homepage_net_picture_0".equals(tag)) {
            return new ItemHomepageNetPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_net_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAGENETVIDEO: {
          if ("layout/item_homepage_net_video_0".equals(tag)) {
            return new ItemHomepageNetVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_net_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEFAMILYDESCRIPTION: {
          if ("layout/item_invite_family_description_0".equals(tag)) {
            return new ItemInviteFamilyDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_family_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPIC: {
          if ("layout/item_select_pic_0".equals(tag)) {
            return new ItemSelectPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALBUMNOPICTURE: {
          if ("layout/layout_album_no_picture_0".equals(tag)) {
            return new LayoutAlbumNoPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_album_no_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGDOWNLOADREWARD: {
          if ("layout/layout_dialog_download_reward_0".equals(tag)) {
            return new LayoutDialogDownloadRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_download_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAMILYINFO: {
          if ("layout/layout_family_info_0".equals(tag)) {
            return new LayoutFamilyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_family_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATUSBARVIEW: {
          if ("layout/layout_status_bar_view_0".equals(tag)) {
            return new LayoutStatusBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_status_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWITTERHEADER: {
          if ("layout/layout_twitter_header_0".equals(tag)) {
            return new LayoutTwitterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_twitter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPLOADPROGRESS: {
          if ("layout/layout_upload_progress_0".equals(tag)) {
            return new LayoutUploadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upload_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKERACTIONBAR: {
          if ("layout/picker_actionbar_0".equals(tag)) {
            return new PickerActionbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPICTUREINFO: {
          if ("layout/popup_picture_info_0".equals(tag)) {
            return new PopupPictureInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_picture_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIDEOINFO: {
          if ("layout/popup_video_info_0".equals(tag)) {
            return new PopupVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWFRAGMENTITEM: {
          if ("layout/preview_fragment_item_0".equals(tag)) {
            return new PreviewFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOCALUPLOADMENU: {
          if ("layout/view_local_upload_menu_0".equals(tag)) {
            return new ViewLocalUploadMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_local_upload_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERBY: {
          if ("layout/view_order_by_0".equals(tag)) {
            return new ViewOrderByBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_by is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTLIKEGETCOTTONCOIN: {
          if ("layout/view_post_like_get_cotton_coin_0".equals(tag)) {
            return new ViewPostLikeGetCottonCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_like_get_cotton_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTABLEIMAGEVIEW: {
          if ("layout/view_selectable_image_view_0".equals(tag)) {
            return new ViewSelectableImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selectable_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPLOADMOREPICTURE: {
          if ("layout/view_upload_more_picture_0".equals(tag)) {
            return new ViewUploadMorePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_upload_more_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPLOADTIP: {
          if ("layout/view_upload_tip_0".equals(tag)) {
            return new ViewUploadTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_upload_tip is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default branch, so a number from the table
        // without a case would leave the switch and reach the null return below. With all 46
        // numbers covered, that does not happen.
        case  LAYOUT_VIEWVIDEOVIEW: {
          if ("layout/view_video_view_0".equals(tag)) {
            return new ViewVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id absent from INTERNAL_LAYOUT_ID_LOOKUP. Every known id either returns
    // a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for a binding whose content spans several root views. It looks only at the first
   * view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before the table is consulted. This also keeps
    // views[0] below from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, so an unknown id gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and the remaining elements are ignored. If views[0] is null, the
      // getTag call throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This method has no case for any of the 46 layouts. Every call that does not throw ends here
    // with null, whether or not the id is known.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id, using the same "layout/<name>_0" strings
   * that getDataBinder checks. Example: "layout/view_order_by_0" returns R.layout.view_order_by,
   * while "layout/view_order_by_1" or an unlisted name returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so this call does not trigger
    // that class's initialisation.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The boxed Integer is kept so that case can be
    // detected before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 means "no such layout", the same convention the SparseIntArray lookups use in
    // getDataBinder. Unboxing happens only on the non-null branch, so a missing key cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 21 are present. Any
   * other id, including a negative one, returns null, because SparseArray.get yields null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. A new list and a new base-adapters mapper are
   * built on every call, so callers may keep or modify the returned list without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is written out in full because it has the same simple name as this class, and
    // an import of it would not compile.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed by numeric id. As a nested static class it is initialised
   * on its first access, from convertBrIdToString, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The table ends up with 22 entries, ids 0 through 21 with no gaps, so convertBrIdToString
     * returns a name for exactly that range.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is "_all", the name data binding uses for the id that stands for every property. Each
      // of ids 1 to 21 names a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "res");
      sKeys.put(2, "needInviteFamily");
      sKeys.put(3, "isLast");
      sKeys.put(4, "albumTimes");
      sKeys.put(5, "showImage");
      sKeys.put(6, "isNoData");
      sKeys.put(7, "loading");
      sKeys.put(8, "content");
      sKeys.put(9, "cottonCoinString");
      sKeys.put(10, "showEmptyView");
      sKeys.put(11, "showScreenModeButton");
      sKeys.put(12, "notificationUnreadCount");
      sKeys.put(13, "familyName");
      sKeys.put(14, "interactionUnreadCount");
      sKeys.put(15, "showVideo");
      sKeys.put(16, "name");
      sKeys.put(17, "isManager");
      sKeys.put(18, "model");
      sKeys.put(19, "selected");
      sKeys.put(20, "clicker");
      sKeys.put(21, "coin");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to R.layout id. Like InnerBrLookup it is filled
   * lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      sKeys.put("layout/activity_family_contribution_0", R.layout.activity_family_contribution);
      sKeys.put("layout/activity_family_info_0", R.layout.activity_family_info);
      sKeys.put("layout/activity_invite_family_member_0", R.layout.activity_invite_family_member);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_new_create_first_family_0", R.layout.activity_new_create_first_family);
      sKeys.put("layout/activity_new_interaction_0", R.layout.activity_new_interaction);
      sKeys.put("layout/activity_new_web_view_0", R.layout.activity_new_web_view);
      sKeys.put("layout/activity_picker_0", R.layout.activity_picker);
      sKeys.put("layout/dialog_activity_progress_0", R.layout.dialog_activity_progress);
      sKeys.put("layout/dialog_share_pic_0", R.layout.dialog_share_pic);
      sKeys.put("layout/dialog_share_to_wx_0", R.layout.dialog_share_to_wx);
      sKeys.put("layout/dyn_menus_0", R.layout.dyn_menus);
      sKeys.put("layout/footer_homepage_upload_more_0", R.layout.footer_homepage_upload_more);
      sKeys.put("layout/fragment_dialog_score_0", R.layout.fragment_dialog_score);
      sKeys.put("layout/fragment_new_album_0", R.layout.fragment_new_album);
      sKeys.put("layout/fragment_new_album_time_line_0", R.layout.fragment_new_album_time_line);
      sKeys.put("layout/fragment_new_home_page_0", R.layout.fragment_new_home_page);
      sKeys.put("layout/fragment_notificaion_0", R.layout.fragment_notificaion);
      sKeys.put("layout/fragment_upload_reward_0", R.layout.fragment_upload_reward);
      sKeys.put("layout/header_new_album_0", R.layout.header_new_album);
      sKeys.put("layout/item_album_time_0", R.layout.item_album_time);
      sKeys.put("layout/item_family_contribution_0", R.layout.item_family_contribution);
      sKeys.put("layout/item_homepage_local_picture_0", R.layout.item_homepage_local_picture);
      sKeys.put("layout/item_homepage_local_video_0", R.layout.item_homepage_local_video);
      sKeys.put("layout/item_homepage_net_picture_0", R.layout.item_homepage_net_picture);
      sKeys.put("layout/item_homepage_net_video_0", R.layout.item_homepage_net_video);
      sKeys.put("layout/item_invite_family_description_0", R.layout.item_invite_family_description);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_select_pic_0", R.layout.item_select_pic);
      sKeys.put("layout/layout_album_no_picture_0", R.layout.layout_album_no_picture);
      sKeys.put("layout/layout_dialog_download_reward_0", R.layout.layout_dialog_download_reward);
      sKeys.put("layout/layout_family_info_0", R.layout.layout_family_info);
      sKeys.put("layout/layout_status_bar_view_0", R.layout.layout_status_bar_view);
      sKeys.put("layout/layout_twitter_header_0", R.layout.layout_twitter_header);
      sKeys.put("layout/layout_upload_progress_0", R.layout.layout_upload_progress);
      sKeys.put("layout/picker_actionbar_0", R.layout.picker_actionbar);
      sKeys.put("layout/popup_picture_info_0", R.layout.popup_picture_info);
      sKeys.put("layout/popup_video_info_0", R.layout.popup_video_info);
      sKeys.put("layout/preview_fragment_item_0", R.layout.preview_fragment_item);
      sKeys.put("layout/view_local_upload_menu_0", R.layout.view_local_upload_menu);
      sKeys.put("layout/view_order_by_0", R.layout.view_order_by);
      sKeys.put("layout/view_post_like_get_cotton_coin_0", R.layout.view_post_like_get_cotton_coin);
      sKeys.put("layout/view_selectable_image_view_0", R.layout.view_selectable_image_view);
      sKeys.put("layout/view_upload_more_picture_0", R.layout.view_upload_more_picture);
      sKeys.put("layout/view_upload_tip_0", R.layout.view_upload_tip);
      // The table ends with 46 entries, one for each resource id in INTERNAL_LAYOUT_ID_LOOKUP, so
      // every layout with a binding case can also be found by its tag.
      sKeys.put("layout/view_video_view_0", R.layout.view_video_view);
    }
  }
}
