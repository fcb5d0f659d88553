/*
 * Holds the views of one upload album tile, looked up once when the holder is created so that
 * binding only sets their content. The fields are package-private so UploadAlbumAdapter, in the
 * same package, reads and updates them directly.
 */
package com.evrelin.homebox.upload.model.adapter.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView picture;
    ImageView video;
    ImageView eye;
    RelativeLayout videoInfo;
    TextView videoSize;
    ImageView delete;

    public ViewHolder(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.upload_album_thumb);
        video = itemView.findViewById(R.id.upload_video_thumb);
        eye = itemView.findViewById(R.id.upload_eye);
        videoInfo = itemView.findViewById(R.id.video_info);
        videoSize = itemView.findViewById(R.id.textView_size);
        delete = itemView.findViewById(R.id.upload_album_delete);
    }
}
