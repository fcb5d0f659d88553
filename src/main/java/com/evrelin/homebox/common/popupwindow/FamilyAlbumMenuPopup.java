/*
 * Builds a bottom menu for the home album where the user can pick an uploader from a horizontal
 * list, choose a format filter (all, video, picture) or a range filter (all, family, friend), or
 * open edit and album management. The constructor finds the views, turns the uploader beans into
 * list items with a blank item at the front, and then wires up the clicks. Every choice goes to
 * the single OnViewClickListener set by the caller. The format and range buttons also restyle
 * themselves so that one button per group stands out. Callers can preset those highlights and hide
 * whole sections through the public setters.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.PublisherInfo;
import com.evrelin.homebox.album.model.adapter.PublisherAdapter;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主页相册 选择菜单
 */
public class FamilyAlbumMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Button formatFilterAll;
    private Button formatFilterVideo;
    private Button formatFilterPicture;
    private Button rangeFilterAll;
    private Button rangeFilterFamily;
    private Button rangeFilterFriend;
    private RelativeLayout editManagerLayout;
    private RelativeLayout albumManageLayout;
    private TextView cancelTv;
    private RelativeLayout publisherLayout;
    private RelativeLayout formatLayout;
    private RelativeLayout rangeLayout;
    private View bottomLine;
    private LinearLayout managerLayout;

    /**
     * Single callback target. Every event helper checks it for null, so clicks made before
     * setOnViewClickListener is called are dropped.
     */
    private OnViewClickListener listener;

    private PublisherAdapter adapter;
    /**
     * Uploader beans exactly as passed to the constructor; read once, in initPublishData.
     */
    private ArrayList<GetUploaderListResBean> uploaderList;
    /**
     * Items the adapter shows. This list holds one more entry than uploaderList because a blank
     * item sits at index 0, and it stays null when uploaderList is null or empty.
     */
    private ArrayList<PublisherInfo> uploaderDataList;

    private int publisherPosition;
    // 0 全部  1 筛选照片 2 筛选视频
    private int mediaType = 0;
    // 0 全部    1 家人    2 好友
    private int rangeType = 0;
    /**
     * Adapter position copied into every item when the list is built; updateSelectPosition later
     * overwrites it on all items after a tap.
     */
    private int selectPosition;


    /**
     * The three init steps must run in this order: initView finds the views, initData builds the
     * item list and attaches a new adapter to recyclerView, and bindEvent sets a listener on that
     * adapter, which is still null before initData runs.
     */
    public FamilyAlbumMenuPopup(Context context,ArrayList<GetUploaderListResBean> uploaders,int selectPosition) {
        super(context);
        mContext = context;
        uploaderList = uploaders;
        this.publisherPosition = publisherPosition;
        this.mediaType = mediaType;
        this.rangeType = rangeType;
        this.selectPosition = selectPosition;
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content in vertically from offset 1 to 0 over 300 ms; the dismiss animation
        // runs the same slide in reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        // The layout inflated here holds every view id that initView looks up.
        return createPopupById(R.layout.layout_family_album_more_menu);
    }

    private void initView(){
        recyclerView = findViewById(R.id.horizontal_recycler_view);
        formatFilterAll = findViewById(R.id.format_filter_all);
        formatFilterVideo = findViewById(R.id.format_filter_video);
        formatFilterPicture = findViewById(R.id.format_filter_picture);
        rangeFilterAll = findViewById(R.id.range_filter_all);
        rangeFilterFamily = findViewById(R.id.range_filter_to_family);
        rangeFilterFriend = findViewById(R.id.range_filter_friend);
        editManagerLayout = findViewById(R.id.manager_edit_layout);
        albumManageLayout = findViewById(R.id.album_manager_layout);
        cancelTv = findViewById(R.id.more_cancel);
        publisherLayout = findViewById(R.id.publisher_layout);
        formatLayout = findViewById(R.id.format_layout);
        rangeLayout = findViewById(R.id.range_layout);
        bottomLine = findViewById(R.id.bottom_line);
        managerLayout = findViewById(R.id.manager_layout);
    }

    private void initData(){
        initPublishData();
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new PublisherAdapter(uploaderDataList,mContext);
        // Horizontal and not reversed, so the blank item at index 0 is the leftmost entry.
        linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initPublishData() {
        // With null or empty input, uploaderDataList stays null, and initRecycleView passes that
        // null to the adapter.
        if(null != uploaderList && uploaderList.size() > 0){
            uploaderDataList = new ArrayList<>();
            for(int i = 0;i < uploaderList.size();i++){
                PublisherInfo info = new PublisherInfo();
                // Every item gets the same selectPosition, so all items agree on which position is
                // chosen.
                info.setSelectPosition(selectPosition);
                info.setAlias(uploaderList.get(i).getAlias());
                info.setAvatar(uploaderList.get(i).getAvatar());
                info.setUserId(uploaderList.get(i).getUserId());
                info.setUserName(uploaderList.get(i).getUserName());
                uploaderDataList.add(info);
            }
            // The leading blank item carries only the select position. Putting it at index 0
            // shifts every uploader by one: with three uploaders the list has four items, and
            // uploaderList index 0 shows at adapter position 1.
            PublisherInfo firstInfo = new PublisherInfo();
            firstInfo.setSelectPosition(selectPosition);
            uploaderDataList.add(0,firstInfo);
        }
    }

    private void bindEvent(){
        adapter.setOnItemClickListener(new PublisherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data,int position) {
                GetUploaderListResBean bean = (GetUploaderListResBean)data;

                // The listener gets the adapter position, which counts the blank leading item, so
                // position 1 is the first uploader.
                changePublisher(bean,position);
                // 更换背景
                updateSelectPosition(position);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data,int position) {
                // Returning false leaves long presses unhandled here.
                return false;
            }
        });

        formatFilterAll.setOnClickListener(this);
        formatFilterVideo.setOnClickListener(this);
        formatFilterPicture.setOnClickListener(this);
        rangeFilterAll.setOnClickListener(this);
        rangeFilterFamily.setOnClickListener(this);
        rangeFilterFriend.setOnClickListener(this);
        editManagerLayout.setOnClickListener(this);
        albumManageLayout.setOnClickListener(this);

        // The cancel view shares onClick with the buttons; its case only dismisses the popup.
        cancelTv.setOnClickListener(this);
    }

    private void updateSelectPosition(int position){

        // Writes the tapped position into every item and then redraws the list, so the old choice
        // and the new one both refresh. For example, tapping position 2 after position 0 sets 2 on
        // all items.
        for(int i = 0;i < uploaderDataList.size();i++){
            uploaderDataList.get(i).setSelectPosition(position);
        }
        // Rebinds every row, not just the two whose state changed.
        adapter.notifyDataSetChanged();

    }

    private void changePublisher(GetUploaderListResBean bean,int position){
        if(listener != null){
            listener.selectPublisher(bean,position);
        }
    }

    @Override
    public void onClick(View view) {
        // Each group of three buttons acts like a radio group: the tapped button gets
        // btn_selector_friend, the other two get btn_setting, and then the matching listener
        // method runs. The mediaType and rangeType fields are not changed here; only
        // setFormatFilter and setPermissionFilter write them.
        switch (view.getId()){
            case R.id.format_filter_all:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                selectAll();
                break;
            case R.id.format_filter_video:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                selectVideo();
                break;
            case R.id.format_filter_picture:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                selectPic();
                break;
            case R.id.range_filter_all:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeAll();
                break;
            case R.id.range_filter_to_family:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFamily();
                break;
            case R.id.range_filter_friend:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                rangeFriend();
                break;
            case R.id.manager_edit_layout:
                // 编辑管理
                editAll();
                break;
            case R.id.album_manager_layout:
                // 相册管理
                albumManage();
                break;
            case R.id.more_cancel:
                // Closing goes through the slide set in onCreateDismissAnimation.
                dismiss();
                break;
        }
    }

    public void setPublisherPosition(int position){
        publisherPosition = position;
    }

    /**
     * Presets the format highlight without calling the listener. Code 0 highlights the all button,
     * 1 the picture button and 2 the video button, matching the codes noted on mediaType. Any
     * other value is stored but leaves the backgrounds as they were.
     */
    public void setFormatFilter(int mediaType){
        this.mediaType = mediaType;
        switch (mediaType){
            case 0:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                break;
            case 1:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                break;
            case 2:
                formatFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                formatFilterVideo.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                formatFilterPicture.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                break;
            default:
                break;
        }
    }

    /**
     * Presets the range highlight without calling the listener. Code 0 highlights all, 1 family
     * and 2 friend, matching the codes noted on rangeType. Any other value is stored but changes
     * no background.
     */
    public void setPermissionFilter(int rangeType){
        this.rangeType = rangeType;
        switch (rangeType){
            case 0:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                break;
            case 1:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                break;
            case 2:
                rangeFilterAll.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFamily.setBackground(mContext.getResources().getDrawable(R.drawable.btn_setting));
                rangeFilterFriend.setBackground(mContext.getResources().getDrawable(R.drawable.btn_selector_friend));
                break;
            default:
                break;
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight to
     * the section; the same applies to the four methods below.
     */
    public void showOrHidePublisherLayout(int visible){
        publisherLayout.setVisibility(visible);
    }

    public void showOrHideFormatFilterLayout(int visible){
        formatLayout.setVisibility(visible);
    }

    public void showOrHideRangeLayout(int visible){
        rangeLayout.setVisibility(visible);
    }

    public void showOrHideBottomLine(int visible){
        bottomLine.setVisibility(visible);
    }

    public void showOrHideManagerLayout(int visible){
        managerLayout.setVisibility(visible);
    }

    /**
     * Changes only the label; clicking the view still just dismisses the popup.
     */
    public void setCancelStr(String str){
        cancelTv.setText(str);
    }

    /**************************** 事件相关操作  Start *******************************/
    private void albumManage() {
        // Each helper in this block forwards one click to the listener and does nothing when no
        // listener is set.
        if(listener != null){
            listener.selectAlbumManage();
        }
    }

    private void editAll() {
        if(listener != null){
            listener.selectEditAll();
        }
    }

    private void rangeFriend() {
        if(listener != null){
            listener.selectRangeFriend();
        }
    }

    private void rangeFamily() {
        if(listener != null){
            listener.selectRangeFamily();
        }
    }

    private void rangeAll() {
        if(listener != null){
            listener.selectRangeAll();
        }
    }

    private void selectPic() {
        if(listener != null){
            listener.selectPic();
        }
    }

    private void selectVideo() {
        if(listener != null){
            listener.selectVideo();
        }
    }

    private void selectAll() {
        if(listener != null){
            listener.selectAll();
        }
    }

    /**************************** 事件相关操作  End *******************************/


    /****************************  回调监听器 Start *******************************/
    public interface OnViewClickListener{

        /**
         * Receives the tapped item's data, cast to the bean type, and its adapter position.
         */
        void selectPublisher(GetUploaderListResBean bean,int position);

        void selectAll();

        void selectVideo();

        void selectPic();

        void selectRangeAll();

        void selectRangeFriend();

        void selectRangeFamily();

        void selectEditAll();

        void selectAlbumManage();

        void onConfirm();
    }


    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setOnViewClickListener(OnViewClickListener listener){
        this.listener = listener;
    }

    /****************************  回调监听器 End *******************************/
}
