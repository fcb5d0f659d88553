/*
 * Blocks the calling thread while it copies a URL's content into a local file, and returns a
 * DownloadError code. Progress goes to an optional ProgressNotify as a whole percent. Another
 * thread can call stopDownload to set the volatile isCancel flag. The read loop checks that flag
 * between chunks, deletes the partial file and exits, and the finally block then turns the result
 * into DOWNLOAD_ERR_DOWNLOAD_FILE_CANCELED. Each download resets the flag just before its loop, so
 * a stop issued earlier than that is lost.
 */
package com.evrelin.homebox.getui.download;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.IOUtil;
import com.belvilor.base.utils.StringUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;

/**
 * <p>Description:文件下载执行器</p>
 */
public class DownloadExecutor {
    /** 连接超时*/
    public static final int CONNECT_TIMEOUT = 1000 * 10;
    /** 文件读写超时*/
    public static final int READ_TIMEOUT = 1000 * 3;
    /** 通知间隔(%)*/
    public static final int NTF_SPAN = 1;
    /** 最大百分比*/
    public static final int MAX_PROGRESS = 100;
    /** 退出标志*/
    private volatile boolean isCancel = false;
    public interface ProgressNotify {
        /**
         * 下载进度通知
         */
        void onNotify(int percent);
    }
    /**
     * 实际下载文件并写入本地，供线程调用，执行下载动作
     */
    public int downUpdateFile(String urlStr, String savePathString,
            ProgressNotify notify) {
        LogN.d("url is: ", urlStr, " | path is: ", savePathString);

        // An empty URL or path returns -1, the same value as DownloadError.FAIL.
        if (StringUtil.isEmpty(urlStr) || StringUtil.isEmpty(savePathString))
            return -1;
        // 如果没有sdcard，则退出
        if (!FilePathUtil.isSdcardExit()) {
            return DownloadError.DOWNLOAD_ERR_NO_SDCARD;
        }

        // Creates missing parent directories so the FileOutputStream below can be opened.
        FilePathUtil.makeParentDir(savePathString);

        LogN.d("download start");

        URLConnection htpCon;
        InputStream is = null;
        FileOutputStream fos = null;
        // Result stays LINK_URL_FAIL unless a later step sets it.
        int result = DownloadError.DOWNLOAD_ERR_LINK_URL_FAIL;
        long fileLength = 0;
        try {
            URL url = new URL(urlStr);
            htpCon = url.openConnection();
            // 连接超时为10s
            htpCon.setConnectTimeout(CONNECT_TIMEOUT);
            // Each blocking read may wait at most 3 s. A timeout is an IOException and maps to
            // DOWNLOAD_FILE_FAIL.
            htpCon.setReadTimeout(READ_TIMEOUT);
            htpCon.connect();
            /**  拿到文件大小*/
            fileLength = htpCon.getContentLength();
            /**  网络数据流*/
            is = htpCon.getInputStream();
            // An unknown length (-1) or zero length is treated as a link failure. The length also
            // serves as the divisor for progress, so it must be positive. The finally block still
            // closes the input stream.
            if (fileLength <= 0) {
                result = DownloadError.DOWNLOAD_ERR_LINK_URL_FAIL;
                return result;
            }

            /**  本地文件输出流*/
            fos = new FileOutputStream(savePathString);

            long current    = 0;    // 当前写入文件长度
            int  lastNotify = 0;    // 上一回通知的进度
            byte[] data = new byte[1024];

            // Clears any earlier cancel so this executor can be reused.
            isCancel = false;
            while (true) {
                if (isCancel) {
                    LogN.d("download Cancel");
                    // The partial file is removed before fos is closed in finally.
                    FilePathUtil.deleteFile(savePathString);
                    break;
                }


                // 数据流读写
                int read = is.read(data);
                if (-1 == read)
                    break;

                // 更新下载的长度
                fos.write(data, 0, read);
                current += read;

                // 计算并更新进度
                if (null != notify) {
                    // Computed in long arithmetic, so large files don't overflow. For example,
                    // 1024 of 2048 bytes gives 100*1024/2048 = 50.
                    int progress = (int)((MAX_PROGRESS * current) / fileLength);
                    // Notifies whenever progress has moved at least NTF_SPAN (1) point since the
                    // last notice, or has reached 100. Once at 100, every further chunk notifies
                    // again.
                    if ((MAX_PROGRESS <= progress) 
                            || ((NTF_SPAN <= (progress - lastNotify)))) {
                        notify.onNotify(progress);
                        lastNotify = progress;
                    }
                }
            }

            // 如果没有被取消
            if (!isCancel) {
                fos.flush();
                result = DownloadError.SUCCESS;
            } else {
                // Overridden to CANCELED by the finally block, since this branch runs only when
                // isCancel is set.
                result = DownloadError.DOWNLOAD_ERR_DOWNLOAD_FILE_FAIL;
            }

        } catch (FileNotFoundException e) {
            // FileNotFoundException and ConnectException are IOException subclasses, so they must
            // be caught before IOException. For HTTP, a 404 from getInputStream arrives as
            // FileNotFoundException.
            LogN.x(e);
            result = DownloadError.DOWNLOAD_ERR_FILE_NOT_FOUND;
        } catch (ConnectException e) {
            LogN.x(e);
            result = DownloadError.DOWNLOAD_ERR_LINK_URL_FAIL;
        } catch (IOException e) {
            LogN.x(e);
            result = DownloadError.DOWNLOAD_ERR_DOWNLOAD_FILE_FAIL;
        } catch (Exception e) {
            LogN.x(e);
            result = DownloadError.DOWNLOAD_ERR_DOWNLOAD_FILE_FAIL;
        } finally {
            IOUtil.closeIO(fos);
            IOUtil.closeIO(is);
            // A cancel wins over every other outcome, including an exception, if the flag is set
            // when finally runs.
            if (isCancel) {
                result = DownloadError.DOWNLOAD_ERR_DOWNLOAD_FILE_CANCELED;
            }
        }

        LogN.d("download file finish");
        return result;
    }
    
    /**
     * 停止下载
     */
    public void stopDownload() {
        LogN.i("Enter");
        // Only checked between reads, so a read that is already blocked finishes, or times out,
        // first.
        isCancel = true;
    }
}
