/*
 * Static helpers for local files and media. They create and delete directories and files, measure
 * directory size, turn Uris into paths, list and rescan gallery media, report external storage
 * state and capacity, copy streams, open share choosers and build the app's external cache path.
 * Failures are mostly logged through LogN and swallowed, so callers learn of them only through
 * return values, where there are any. Media and storage methods rely on a Context or on
 * MyApplication's application context.
 */
package com.evrelin.homebox.getui.download;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.IOUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *
 * <p>Description:文件路径工具 </p>
 * <p/>
 *
 */
public final class FilePathUtil {
    /**
     * 创建多层目录
     * 
     */
    public static void makeDir(String dirPath) {
        // An empty path is a no-op. An existing path is left as is, even if it is a file. mkdirs
        // also creates every missing ancestor.
        if (StringUtil.isEmpty(dirPath))
            return;

        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                LogN.w("mkdirs failed");
            }
        }
    }

    /**
     * 创建文件
     */
    public static void createFile(String filePath) {
        // Parent directories are not created, so createNewFile throws for a missing parent and
        // that is only logged. An existing path just logs a warning.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogN.w("createFile failed with exception" 
                        + e.getMessage());
            }
        } else {
            LogN.w("file exist or is not a file: " 
                    + filePath);
        }
    }

    /**
     * 创建路径中目录
     * 
     */
    public static void makeParentDir(String filePath) {
        // For "/sdcard/x/y.apk" this creates "/sdcard/x" and any missing ancestors.
        File parentDir = new File(filePath).getParentFile();
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                LogN.w("mkdirs failed");
            }
        }
    }

    /**
     * 判断目录是否已经存在
     * 
     */
    public static boolean isPathExist(String path) {
        // True for files as well as directories; empty input gives false.
        if (StringUtil.isEmpty(path))
            return false;

        return new File(path).exists();
    }
 
    /**
     * 删除文件, 使用File.delete函数
     * 
     * @param filePath 文件路径
     * @return true/false - 成功/失败
     * 
     */
    public static boolean deleteFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            LogN.w("filePath is empty");
            return false;
        }

        // File.delete removes only a file or an empty directory; otherwise it returns false.
        return new File(filePath).delete();
    }
 
    
    /**
     * 删除文件夹中的文件
     * 
     * @param file 文件夹路径
     * 
     */
    public static void deleteFilesInPath(File file) {
        // Recursively deletes files but leaves every directory in place, so the tree survives
        // empty.
        if (null == file) {
            return;
        }
        
        if (!file.isDirectory()) {
            return;
        }
        
        File[] listFiles = file.listFiles();

        for (File f : listFiles) {
            
            if (f.isFile()) {
                if (!f.delete()) {
                    LogN.e("delete failed");
                }
            } else if (f.isDirectory()) {
               deleteFilesInPath(f);
            }
        }
    }
    
    /**
     * 取得路径占用空间大小(Byte)
     * 
     * @param dirFile 文件夹路径
     * @return 占用大小
     * 
     */
    public static long getDirSizeInByte(File dirFile) {
        if (null == dirFile) {
            return 0;
        }
        
        // A plain file passed in reports 0; only directory contents are summed.
        if (!dirFile.isDirectory()) {
            return 0;
        }
        
        long size = 0;

        File[] listFiles = dirFile.listFiles();
        for (File f : listFiles) {
            
            if (f.isFile()) {
                size += f.length();
            } else if (f.isDirectory()) {
                // Recursion adds the size of nested directories.
                size += getDirSizeInByte(f);
            }
        }
        
        return size;
    }
 
    /**
     * 取得路径占用空间大小(MB)
     * 
     * @param dirFile 目录路径
     * @return 占用大小
     * 
     */
    public static String getDirSizeInMB(File dirFile) {
        long totalSize = getDirSizeInByte(dirFile);
        
        // Divides by 1,048,576 and formats to two decimals. For example, 1,572,864 bytes gives
        // "1.50". DecimalFormat follows the default locale, so the separator can be a comma.
        double size = (double) totalSize / (double) (1024 * 1024);
        DecimalFormat format = new DecimalFormat("0.00");
        String str = format.format(size);
        return str;
    }

    /**
     * content path
     * 
     */
    public static String getContentUriPath(Context ctx, Uri uri) {
        if (null == uri) {
            return null;
        }

        String retStr = null;
        String scheme = uri.getScheme();
        // With no scheme, the Uri's path is taken as a plain file path.
        if (null == scheme) {
            retStr = StringUtil.toString(uri.getPath());
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            retStr = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris, only the first row's DATA column is read. A missing column, an
            // empty cursor or an unhandled scheme leaves the result null.
            ContentResolver cr = ctx.getContentResolver();
            String []projection = { MediaStore.Images.ImageColumns.DATA };
            Cursor cursor = cr.query(uri, projection, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIdx = cursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.DATA);
                    if (0 <= columnIdx) {
                        retStr = cursor.getString(columnIdx);
                    }
                }
                cursor.close();
            }
        }

        return retStr;
    }

    /**
     * 获取手机中被扫描通知过的所有含图片的本地文件列表
     */
    public static ArrayList<File> getLocalImages(Context ctx){
        // The Intent is never started; it only carries the external images content Uri to query.
        Intent localIntent = new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //Content Provider
        String[] row = new String[] { MediaStore.Images.ImageColumns.DATA };
        ContentResolver cr = ctx.getContentResolver();
        // Queries every image with no filter; a null cursor yields an empty list.
        Cursor cursor = cr.query(localIntent.getData(), row, null, null, null);
        ArrayList<File> sdList = new ArrayList<File>();
        if (null == cursor){
            return sdList;
        }

        int img_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if(img_index >= 0) {
            // Each row's DATA path becomes a File, with no check that the file exists.
            while (cursor.moveToNext()) {
                String mStr = cursor.getString(img_index);
                sdList.add(new File(mStr));
            }
        }

        cursor.close();
        return sdList;
    }
    /**
     * 判读SDCard是否可用
     *
     * @return true/false
     */
    public static boolean isSdcardExit() {
        String sdst = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts; read-only media returns false.
        return StringUtil.equals(sdst, Environment.MEDIA_MOUNTED);
    }

    /**
     * copy file
     */
    public static void copyFile(String sourceStr, String targetStr) {
        // The target's parent directory is created first. Both streams are then closed by
        // transStream.
        makeParentDir(targetStr);
        FileInputStream fis;
        try {
            fis = new FileInputStream(sourceStr);
            FileOutputStream fos = new FileOutputStream(targetStr);

            transStream(fis, fos);
        } catch (FileNotFoundException e) {
            LogN.x(e);
        }
    }

    /**
     * 把输入流写入到输出流
     *
     * @param inputStream  输入流
     * @param outputStream 输出流
     */
    public static void transStream(InputStream inputStream, OutputStream outputStream) {
        // If either stream is null, it returns without closing the other.
        if ((null == inputStream) || (null == outputStream))
            return;

        int read = 0;
        byte[] buffer = new byte[1024];

        try {
            while (-1 != (read = inputStream.read(buffer))) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            LogN.x(e);
        } finally {
            // Both streams are closed even on failure, so callers must not reuse them.
            IOUtil.closeIO(inputStream);
            IOUtil.closeIO(outputStream);
        }
    }
    /**
     * 获得SD卡总大小(MB)
     */
    public static long getSDTotalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        // Block size times count, divided down to whole MB. For example, 4096 × 1,000,000 =
        // 4,096,000,000 bytes, which is 3906 MB after integer division.
        return blockSize * blockCount / (1024 * 1024);
    }
    /**
     * 获得SD卡可用大小(MB)
     */
    public static long getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Same calculation as getSDTotalSize, but using free blocks available to the app.
        return blockSize * availableBlocks / (1024 * 1024);
    }
    /**
     * 刷新相册
     */
    public static void refreshImage(String filePath, Context context){
        File file = new File(filePath);
        // 把文件插入到系统图库
        try {
            // insertImage adds an entry to the image store. A missing file throws
            // FileNotFoundException, which skips the scan broadcast below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static void refreshVideo(String filePath, Context context){
        File file = new File(filePath);
        // Only asks the media scanner to scan the file; no store entry is inserted directly.
        Uri localUri = Uri.fromFile(file);
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        context.sendBroadcast(localIntent);
    }
    //分享图片
    public static void shareImage(Context context, String path, String title) {
        if (!StringUtil.isEmpty(path)) {
            // An empty path does nothing. An empty title falls back to a fixed chooser title.
            Uri imageUri = Uri.fromFile(new File(path));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            if (StringUtil.isEmpty(title)) {
                context.startActivity(Intent.createChooser(shareIntent, "分享到..."));
            } else {
                context.startActivity(Intent.createChooser(shareIntent, title));
            }
        }
    }
    //分享视频
    public static void shareVideo(Context context, String path, String title) {
        // Same flow as shareImage, with a video MIME type.
        if (!StringUtil.isEmpty(path)) {
            Uri imageUri = Uri.fromFile(new File(path));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("video/*");
            if (StringUtil.isEmpty(title)) {
                context.startActivity(Intent.createChooser(shareIntent, "分享到..."));
            } else {
                context.startActivity(Intent.createChooser(shareIntent, title));
            }
        }
    }
    /**
     * 取得应用在外部存储上的Cache路径，取不到时按包名拼出路径
     */
    public static String getExternalCacheDir() {
        // getExternalCacheDir returns null when external storage is unavailable. The fallback
        // builds the equivalent path by hand. Both branches end in "homebox/".
        File externalFile = MyApplication.getAppContext().getExternalCacheDir();

        if (null == externalFile) {
            return getExternalDir("homebox", true);
        } else {
            return StringUtil.appendStr(externalFile.getPath(),"/","homebox","/");
        }
    }

    /**
     * 获取外部存储中应用数据目录下的文件夹路径
     * @param directoryName :文件夹名
     * @param isCache :是否是缓存数据
     * @return :文件夹路径+名称
     */
    private static String getExternalDir(String directoryName, boolean isCache) {
        // With isCache true and package p, the result is "<external
        // root>/Android/data/p/cache/homebox/", with a trailing separator.
        String dirType = "/files/";
        if (isCache) {
            dirType = "/cache/";
        }

        return StringUtil.appendStr(
                Environment.getExternalStorageDirectory().getPath(),
                "/Android/data/"
                , MyApplication.getAppContext().getPackageName()
                , dirType
                , directoryName
                , File.separator
        );
    }
}
