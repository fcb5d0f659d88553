/*
 * A bottom menu popup for the family album: it inflates the menu layout, slides it in and out
 * vertically, and turns taps on its rows into calls on an OnViewClickListener set by the caller.
 * The constructor runs initView, initData and bindEvent in that order, so the row views are looked
 * up before click handlers are attached to them. Eight rows share this class's onClick, which
 * switches on the view id and calls one private forwarder per row. The cancel row has its own
 * handler that only dismisses. Taps made while no listener is set do nothing.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

public class FamilyPicListSearchPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;

    /**
     * 选择相册中所有类型文件
     */
    private LinearLayout selectAllLayout;

    /**
     * 选择视频
     */
    private LinearLayout selectVideoLayout;

    /**
     * 选择照片
     */
    private LinearLayout selectPictureLayout;

    /**
     * 选择全家可见
     */
    private LinearLayout rangeAllLayout;

    /**
     * 选择仅家里人可见
     */
    private LinearLayout rangeFamilyLayout;

    /**
     * 选择亲友相册可见
     */
    private LinearLayout selectFriendSeeLayout;

    /**
     * 批量编辑相册
     */
    private LinearLayout editAllLayout;

    /**
     * 相册管理
     */
    private LinearLayout albumManageLayout;

    /**
     * 取消
     */
    private RelativeLayout cancelLayout;

    /**
     * Receiver of row taps; it may stay null, and every forwarder checks it before calling.
     */
    private OnViewClickListener listener;

    /**
     * The order matters: bindEvent calls setOnClickListener on the fields filled by initView, so
     * running it first would throw a NullPointerException.
     */
    public FamilyPicListSearchPopup(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Uses the same helper as the dismiss animation, with the start and end values swapped and
        // the same duration of 300, so the two motions mirror each other.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_family_album_menu);
    }

    /**
     * cancelLayout is looked up twice; the second lookup replaces the first, so the cancel handler
     * in bindEvent is attached to the view found for more_cancel_layout.
     */
    private void initView() {
        cancelLayout = (RelativeLayout) findViewById(R.id.family_list_cancel_layout);
        selectAllLayout = (LinearLayout) findViewById(R.id.select_all_layout);
        selectVideoLayout = (LinearLayout) findViewById(R.id.select_video_layout);
        selectPictureLayout = (LinearLayout) findViewById(R.id.select_picture_layout);
        rangeAllLayout = (LinearLayout) findViewById(R.id.range_all_layout);
        rangeFamilyLayout = (LinearLayout) findViewById(R.id.range_family_layout);
        selectFriendSeeLayout = (LinearLayout) findViewById(R.id.select_friend_see_layout);
        editAllLayout = (LinearLayout) findViewById(R.id.edit_all_layout);
        albumManageLayout = (LinearLayout) findViewById(R.id.more_album_manage_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.more_cancel_layout);
    }

    private void initData() {

    }

    /**
     * Cancel gets its own listener, so it is handled outside the onClick switch, while the eight
     * other rows share this popup as their listener.
     */
    private void bindEvent() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        selectAllLayout.setOnClickListener(this);
        selectVideoLayout.setOnClickListener(this);
        selectPictureLayout.setOnClickListener(this);
        rangeAllLayout.setOnClickListener(this);
        rangeFamilyLayout.setOnClickListener(this);
        selectFriendSeeLayout.setOnClickListener(this);
        editAllLayout.setOnClickListener(this);
        albumManageLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and are ignored. A row tap does not dismiss the popup
        // here; only the cancel handler does.
        switch (v.getId()) {
            case R.id.select_all_layout:
                selectAll();
                break;
            case R.id.select_video_layout:
                selectVideo();
                break;
            case R.id.select_picture_layout:
                selectPic();
                break;
            case R.id.range_all_layout:
                rangeAll();
                break;
            case R.id.range_family_layout:
                rangeFamily();
                break;
            case R.id.select_friend_see_layout:
                rangeFriend();
                break;
            case R.id.edit_all_layout:
                editAll();
                break;
            case R.id.more_album_manage_layout:
                albumManage();
                break;

            default:
                break;
        }
    }

    /**
     * Each forwarder below is a null-guarded call on the matching listener method; for example, a
     * tap on select_friend_see_layout reaches selectRangeFriend through rangeFriend.
     */
    private void albumManage() {
        if (listener != null) {
            listener.selectAlbumManage();
        }
    }

    private void editAll() {
        if (listener != null) {
            listener.selectEditAll();
        }
    }

    private void rangeFriend() {
        if (listener != null) {
            listener.selectRangeFriend();
        }
    }

    private void rangeFamily() {
        if (listener != null) {
            listener.selectRangeFamily();
        }
    }

    private void rangeAll() {
        if (listener != null) {
            listener.selectRangeAll();
        }
    }

    private void selectPic() {
        if (listener != null) {
            listener.selectPic();
        }
    }

    private void selectVideo() {
        if (listener != null) {
            listener.selectVideo();
        }
    }

    private void selectAll() {
        if (listener != null) {
            listener.selectAll();
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the eight menu rows, one method per row; cancel has no callback.
     */
    public interface OnViewClickListener {
        void selectAll();

        void selectVideo();

        void selectPic();

        void selectRangeAll();

        void selectRangeFamily();

        void selectRangeFriend();

        void selectEditAll();

        void selectAlbumManage();
    }

}
