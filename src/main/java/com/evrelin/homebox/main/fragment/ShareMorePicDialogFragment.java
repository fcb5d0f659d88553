/*
 * Shows local pictures in a three-column grid and, on confirm, starts UploadActivity with them
 * converted to Media plus one trailing entry. The list is read from the arguments once the
 * activity exists, and PicAdapter reads mMedias directly, so the grid shows whatever list is set
 * there. Either button closes the dialog, whether or not an upload is started.
 */
package com.evrelin.homebox.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.MyDialogFragment;
import com.evrelin.homebox.databinding.DialogSharePicBinding;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.view.edit.UploadActivity;
import com.evrelin.homebox.utils.Utils;

import java.util.ArrayList;

/**
 * Shows some of the user's local pictures (KEY_MEDIAS) and offers to share them to the family
 * album: confirm opens the upload screen with these pictures.
 */
public class ShareMorePicDialogFragment extends MyDialogFragment implements View.OnClickListener {

    private static final int SPAN_COUNT = 3;
    private DialogSharePicBinding mBinding;
    /**
     * Starts empty, so the grid and the share check still work when no list is passed.
     */
    private ArrayList<LocalMedia> mMedias = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_share_pic, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<LocalMedia> medias = getArguments().getParcelableArrayList("KEY_MEDIAS");
            if (medias != null) {
                mMedias = medias;
            }
        }
        mBinding.rvPics.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mBinding.rvPics.setAdapter(new PicAdapter());
        mBinding.btnShare.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sharing needs the share button, an attached activity and at least one picture; with an
        // empty list the tap only closes the dialog.
        if (v == mBinding.btnShare && getActivity() != null && !mMedias.isEmpty()) {
            Intent intent = new Intent(getActivity(), UploadActivity.class);
            // Converts the pictures into the list type the upload screen reads from
            // upload_album_data_list.
            ArrayList<Media> medias = Utils.getMedias(mMedias);
            // The upload screen takes the last entry of its list for its add button.
            medias.add(new Media("", "这是添加按钮", "", "", 0, 0, 0, 0, 0, 0, "", 1));
            intent.putParcelableArrayListExtra("upload_album_data_list", medias);
            startActivity(intent);
        }
        dismiss();
    }

    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are square image views built in code at share_pic_size and cropped to fill, so
            // no item layout is inflated.
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.share_pic_size);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Glide, bound to the cell view, loads the picture from its path; rebinding a recycled
            // cell starts a new load for that cell.
            Glide.with(holder.itemView).load(mMedias.get(position).getPath()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mMedias.size();
        }
    }
}
