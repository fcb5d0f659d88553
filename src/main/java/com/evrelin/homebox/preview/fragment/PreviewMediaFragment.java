/*
 * Shows one Media from its arguments, either as a zoomable PhotoView loaded by Glide or, when its
 * media type is video, as an IjkVideoView with a play overlay. onCreateView reads the Media and
 * decides which of the three views stays visible. One click listener, set on both the video and
 * the overlay, toggles playback and the overlay together. The videoView field is shared with the
 * lifecycle callbacks, which pause the video when the fragment pauses and stop it when its view
 * goes away.
 */
package com.evrelin.homebox.preview.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.ijkplay.media.IjkVideoView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of PreviewMediaActivity: a photo that can be zoomed, or a video that plays and pauses
 * on a tap.
 */
public class PreviewMediaFragment extends Fragment {

    /**
     * Argument keys. Passing the Media through the arguments Bundle lets the system recreate the
     * fragment with the same item, which constructor fields would not survive.
     */
    private static final String ARG_MEDIA = "preview_media";
    private static final String ARG_PARAM = "preview_param";
    // MediaStore's media type of a video.
    private static final int MEDIA_TYPE_VIDEO = 3;

    /**
     * Kept as a field so that onPause and onDestroyView can reach the player. It is assigned
     * whenever a view is created, even without a Media, and stays null only if onCreateView never
     * ran, hence their null checks.
     */
    private IjkVideoView videoView;

    public static PreviewMediaFragment newInstance(Media media, String param) {
        PreviewMediaFragment fragment = new PreviewMediaFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MEDIA, media);
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preview_media, container, false);
        PhotoView photoView = rootView.findViewById(R.id.preview_photo);
        videoView = rootView.findViewById(R.id.preview_video);
        final View playView = rootView.findViewById(R.id.preview_play);

        // With no arguments or no Media, the inflated layout is returned as it is and no
        // visibility is changed here.
        Media media = getArguments() == null ? null : (Media) getArguments().getParcelable(ARG_MEDIA);
        if (media == null) {
            return rootView;
        }
        if (media.mediaType == MEDIA_TYPE_VIDEO) {
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(media.path));
            videoView.setAspectRatio(0);
            // Tapping the picture or the overlay behaves the same way. A playing video pauses and
            // the overlay comes back; otherwise playback starts and the overlay hides.
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playView.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playView.setVisibility(View.GONE);
                    }
                }
            };
            videoView.setOnClickListener(toggle);
            playView.setOnClickListener(toggle);
        } else {
            videoView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(media.path).into(photoView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback when the page is left or the app goes to the background.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            // The player belongs to this view, so it is stopped as the view is torn down. A page
            // that is recreated gets a new player in onCreateView.
            videoView.stopPlayback();
        }
    }
}
