package com.evrelin.ijkplay.media;

import android.view.View;
import android.widget.MediaController;

/**
 * 播放控制回调接口
 */
public interface IMediaController {

    // 隐藏
    public void hide();
    // 是否显示
    public boolean isShowing();
    // 设置锚点
    public void setAnchorView(View view);
    // 设置可用状态
    public void setEnabled(boolean enabled);
    // 显示
    public void show();
    // 显示X秒
    public void show(int timeout);
    // 显示once
    public void showOnce(View view);
    // 设置播放器接口
    public void setMediaPlayer(MediaController.MediaPlayerControl player);
}
