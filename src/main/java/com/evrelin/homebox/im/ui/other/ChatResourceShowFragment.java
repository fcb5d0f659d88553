/*
 * Full-screen viewer for a chat image or video. It reads the media type and path from its
 * arguments and then shows only the image view or only the video view. Type 0 shows an image and
 * type 1 plays a video. A path starting with "http" is treated as remote, and anything else as a
 * local path. The back button finishes the hosting activity.
 */
package com.evrelin.homebox.im.ui.other;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;

import java.io.File;

/**
 * Des:聊天页面图片，视频显示的操作页
 */
public class ChatResourceShowFragment extends BaseFragment {
    private Context context;

    private ImageView iv, ivback;
    private VideoView vv;

    private String pathRes;//地址
    private int typeRes;//类型 图片0 视频1




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_resource_show, container, false);

        initView(view);
        initData();
        return view;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Arguments are read again here, before the media type is inspected.
        initData();
        initListener();

        // An empty or missing path shows nothing, and any type other than 0 or 1 is also ignored.
        if (!StringUtil.isEmpty(pathRes)) {
            if (typeRes == 0) {//图片
                showImage();
            } else if (typeRes == 1) {//视频
                showVideo();
            }
        }
    }

    private void initView(View view) {
        iv = view.findViewById(R.id.fragment_chat_resource_show_iv);
        ivback = view.findViewById(R.id.fragment_chat_resource_show_iv_back);
        vv = view.findViewById(R.id.fragment_chat_resource_show_vv);
    }

    private void initData() {
        context = getActivity();
        Bundle arguments = getArguments();
        // Without arguments the type stays 0 and the path stays null, so nothing is displayed.
        if (getArguments() != null) {
            typeRes = arguments.getInt("chat_me_bg.resource.type", 0);
            pathRes = arguments.getString("chat_me_bg.resource.path");
        }
    }

    private void initListener() {

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatResourceShowFragment.this.getActivity().finish();
            }
        });
    }

    /**
     * 展示图片
     */
    private void showImage() {
        vv.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);

        // The "http" prefix also matches "https", so both go through the URI loader.
        if (pathRes.startsWith("http")) {
            ImageLoaderUtil.show4Uri(iv, pathRes);
        } else {
            ImageLoaderUtil.show4Path(iv, pathRes);
        }
    }

    /**
     * 显示视频
     */
    private void showVideo() {
        vv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);

        // Remote videos are streamed straight from the path, and the view takes focus before
        // playback.
        if (pathRes.startsWith("http")) {
            vv.setVideoPath(pathRes);
            vv.requestFocus();
            vv.start();
        } else {
            File f = new File(pathRes);
            // A local video plays only if the path names an existing regular file. Otherwise the
            // video view stays blank.
            if (f.isFile() && f.exists()) {
                vv.setVideoPath(pathRes);
                vv.start();
            }
        }
    }

}
