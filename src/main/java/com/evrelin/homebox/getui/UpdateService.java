/*
 * Downloads an update package on the IntentService worker thread and reports each stage to the
 * main thread, where the version helper is told and the install is started. An ACTION_UPDATE
 * intent carries the source URL under a key read from string resources and the destination File
 * under the "file" extra. handleActionUpdate builds a main-looper Handler, then posts a prepare
 * message, progress messages from the download loop, and a finish message that carries the
 * downloaded File, or null if the download failed. The message type travels in arg1. The handler
 * must exist before any message is sent.
 */
package com.evrelin.homebox.getui;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.FileUtil;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.UpDateVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>Description:后台升级更新</p>
 */
public class UpdateService extends IntentService {

    private Handler mUpdateHandler;

    /**
     * Message types stored in Message.arg1; the main-thread callback switches on arg1 rather than
     * on what.
     */
    private final int PREPARE_UPDATE = 1;
    private final int UPDATING_PROGRESS = 2;
    private final int UPDATE_FINISH = 3;

    public static final String ACTION_UPDATE = "com.evrelin.homebox.action.UPDATE";

    public UpdateService() {
        super("MyUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Intents with no action are ignored, and an action other than ACTION_UPDATE falls
            // through the switch and does nothing.
            if (TextUtils.isEmpty(action)){
                return;
            }
            switch (action) {
                case ACTION_UPDATE:
                    handleActionUpdate(intent);
                    break;
            }
        }
    }

    /**
     * 在后台线程中下载新版本并通知安装
     */
    private void handleActionUpdate(Intent intent) {
        File file = null;
        // Must run first, because the three message senders below all dereference mUpdateHandler.
        // A new handler is built for every request.
        getUpdateHandler();
        //通知准备更新
        prepareUpdateMessage();
        //开始下载
        file = updateIo(intent);
        //下载完成，开始安装
        finishUpdateMessage(file);
    }

    /**
     * 从主线程通知：准备更新、更新进度、更新完成
     */
    private void getUpdateHandler(){
        // Bound to the main looper, so UpDateVersionUtils callbacks and the install run on the UI
        // thread while the download stays on the worker thread. Returning true stops the Handler's
        // own handleMessage from being called.
        mUpdateHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.arg1){
                    case PREPARE_UPDATE://准备更新
                        LogUtil.i("新版本下载即将开始");
                        UpDateVersionUtils.getInstance().onLoadPrepare();
                        break;
                    case UPDATING_PROGRESS://更新进度
                        LogUtil.i("新版本下载进度：" + msg.obj);
                        UpDateVersionUtils.getInstance().onLoadPregress((Integer) msg.obj);
                        break;
                    case UPDATE_FINISH://更新完成
                        LogUtil.i("新版本下载完成，准备安装");
                        UpDateVersionUtils.getInstance().onLoadFinish();
                        // A null obj means updateIo failed: onLoadFinish is still reported, but
                        // nothing is installed.
                        if (msg.obj != null) {
                            FileUtil.installApk((File) msg.obj);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 下载文件，io操作,返回apk安装包路径
     */
    private File updateIo(Intent intent){
        // Where the download is written. It is opened with append off, so an existing file is
        // overwritten.
        File file = (File) intent.getSerializableExtra("file");
        try {
            URL url = new URL(intent.getStringExtra(getBaseContext().getString(R.string.new_version_url_key)));
            HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
            // Connect timeout is 10 s. No read timeout is set, so a stalled transfer blocks the
            // worker thread.
            urlCon.setConnectTimeout(10000);
            /**设置为不接收数据压缩格式*/
            urlCon.setRequestProperty("Accept-Encoding", "identity");
            urlCon.connect();
            /**拿到apk大小*/
            int fileLength = urlCon.getContentLength();
            /**网络数据流*/
            InputStream is = urlCon.getInputStream();
            /**本地文件输出流*/
            FileOutputStream fos = new FileOutputStream(file, false);//覆盖写入
            byte[] data = new byte[8192];
            /**文件下载的长度*/
            int downloadSize = 0;
            int len;
            /**下载进度*/
            int progress = 0, currentProgress = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = is.read(data)) >= 0) {
                /**更新下载的长度*/
                downloadSize += len;
                /**计算并更新进度*/
                progress = (int) (((float) downloadSize / fileLength) * 100);
                // A message is posted only when the whole-number percent rises, so there are at
                // most about 100 posts. For example, fileLength 1,000,000 after two 8192-byte
                // reads gives (16384/1000000)*100 = 1.6, truncated to 1, so one message is posted.
                if (progress > currentProgress) {
                    currentProgress = progress;
                    updatingMessage(currentProgress);
                }
                /**写入本地apk*/
                fos.write(data, 0, len);
                fos.flush();
            }
            fos.flush();
            fos.close();
            is.close();
            return file;
        } catch (Exception e){
            LogUtil.i("updateException",e.toString());
            // Any failure (bad URL, I/O, missing extra) ends up here; the null return becomes the
            // finish message's obj, so no install follows.
            return null;
        }
    }

    /**
     * 升级准备
     */
    private void prepareUpdateMessage(){
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message prepareMessage = mUpdateHandler.obtainMessage();
        prepareMessage.arg1 = PREPARE_UPDATE;//用arg1存放消息类型
        mUpdateHandler.sendMessage(prepareMessage);
    }

    /**
     * 更新进度
     */
    private void updatingMessage(int currentProgress){
        Message updatingMessage = mUpdateHandler.obtainMessage();
        updatingMessage.arg1 = UPDATING_PROGRESS;
        // The int is autoboxed to Integer; the main-thread callback casts obj back to Integer.
        updatingMessage.obj = currentProgress;
        mUpdateHandler.sendMessage(updatingMessage);
    }

    /**
     * 下载完成
     */
    private void finishUpdateMessage(File file){
        Message finishUpdateMessage = mUpdateHandler.obtainMessage();
        finishUpdateMessage.arg1 = UPDATE_FINISH;
        // file may be null here; the callback checks for that before installing.
        finishUpdateMessage.obj = file;
        mUpdateHandler.sendMessage(finishUpdateMessage);
    }
}
