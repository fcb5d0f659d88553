/*
 * Caches the views of one upload-management row, found by ID once when the row is inflated, so the
 * adapter can set the thumbnail, destination family text, status text and the delete and re-upload
 * controls on each bind without repeated lookups.
 */
package com.evrelin.homebox.upload.model.adapter.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

/**
 * 上传管理列表
 *
 */
public class UploadManageViewHolder extends RecyclerView.ViewHolder {

    /**
     * 图标
     */
    public ImageView picture;

    /**
     * 家庭名
     */
    public TextView familyName;

    /**
     * 上传状态
     */
    public TextView uploadStatus;

    /**
     * 删除上传按钮
     */
    public ImageView delete;

    /**
     * Container for the re-upload control; the adapter toggles its visibility and attaches the
     * re-upload tap to it.
     */
    public RelativeLayout reUploadLayout;

    public UploadManageViewHolder(View view) {
        super(view);
        picture = view.findViewById(R.id.album_thumb);
        familyName = view.findViewById(R.id.upload_family_name_tv_id);
        uploadStatus = view.findViewById(R.id.upload_status_tv);
        delete = view.findViewById(R.id.upload_manage_delete);
        reUploadLayout = view.findViewById(R.id.re_upload_layout);
    }
}
