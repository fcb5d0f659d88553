/*
 * Binds time-grouped album entries as rows with a date heading, an optional source line and a
 * nested three-column grid of that group's pictures. Each bind builds a new grid manager and a new
 * AlbumTimePicAdapter over the group's albums, passing on the same MyClicker so taps on nested
 * pictures reach the caller.
 */
package com.evrelin.homebox.album.model.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.common.net.MyClicker;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.MyGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class AlbumTimeLineAdapter extends BaseQuickAdapter<AlbumTime, BaseViewHolder> {

    /**
     * Passed unchanged to every nested picture adapter; this adapter never calls it itself.
     */
    private MyClicker myClicker;

    public AlbumTimeLineAdapter(List<AlbumTime> data, MyClicker myClicker) {
        super(R.layout.item_album_time, data);

        this.myClicker = myClicker;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumTime item) {

        ImageView ivAlbumAdd = helper.getView(R.id.add_album);
        LinearLayout TimeLineAlbumTimeListLayout = helper.getView(R.id.time_line_album_list_layout);
        RecyclerView rvAlbumTime = helper.getView(R.id.rv_album_time);

        // 隐藏“添加图片”，显示照片列表
        ivAlbumAdd.setVisibility(View.GONE);
        TimeLineAlbumTimeListLayout.setVisibility(View.VISIBLE);

        // 创建时间
        String tvTime = formatTime(item.getTime());
        helper.setText(R.id.tv_day, tvTime);
        // 来源
        String from = item.getFrom();
        // An empty or null source hides the whole source layout instead of showing a blank label.
        if (TextUtils.isEmpty(from)) {
            helper.getView(R.id.layout_from).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_from, from);
            helper.getView(R.id.layout_from).setVisibility(View.VISIBLE);
        }

        // Three columns; setScrollEnabled(false) is applied before the manager is attached to the
        // nested list.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 3);
        myGridLayoutManager.setScrollEnabled(false);

        rvAlbumTime.setLayoutManager(myGridLayoutManager);

        AlbumTimePicAdapter albumTimePicAdapter = new AlbumTimePicAdapter(item.getAlbums(), myClicker);


        rvAlbumTime.setAdapter(albumTimePicAdapter);

    }

    /**
     * Chooses the heading text: a fixed today label when the time falls today, month and day when
     * DateUtil.isThisYear holds, and year, month and day otherwise; any exception gives an empty
     * string.
     */
    private String formatTime(long time) {
        String t = "";
        try {
            if (DateUtils.isToday(time)) {
                t = "今天";
            } else {
                if (DateUtil.isThisYear(time)) {
                    t = new SimpleDateFormat("MM月dd日").format(time);
                } else {
                    t = new SimpleDateFormat("yyyy年MM月dd日").format(time);
                }
            }
        } catch (Exception e) {
            t = "";
        }
        return t;
    }

}
