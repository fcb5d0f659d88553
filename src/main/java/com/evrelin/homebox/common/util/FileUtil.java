/*
 * Gathers static file helpers: MD5 digests of local files and of MediaStore image or video rows,
 * existence checks and paths under external storage, launching the package installer for an APK,
 * and recursive deletion that reports failures through toasts. The media digest path runs
 * getMediaMd5, then getPictureMd5 or getVideoMd5, which build a content URI from the row id, then
 * getUriMd5, which opens a read descriptor, then getMd5, which streams the bytes into the digest.
 * Deletion runs delete, then deleteSingleFile or deleteDirectory, which recurses and stops at the
 * first failure. The class keeps no state, but several methods reach the app context through
 * MyApplication.
 */
package com.evrelin.homebox.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.evrelin.homebox.base.MyApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {
    /**
     * 取sdcard中某一个文件的md5值
     *
     * @param file 文件
     * @return md5值，失败返回null
     */
    public static String getFileMD5(File file) {
        // A missing path or a directory returns null before any digest work, the same result a
        // read failure gives.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            // Any failure here, whether the algorithm lookup, the open or a read, lands in the
            // catch and yields null.
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // read returns at most 1024 bytes per call and -1 at end of file, and only the len
            // bytes actually read go into the digest, so a final partial chunk, such as the last
            // 300 bytes of a 2348-byte file, is hashed exactly.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The signum 1 keeps the digest non-negative. The format pads leading zeros, so the
        // result is always 32 hex digits.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * 判断SDCard是否可用
     *
     * @return true可用
     */
    public static boolean isSDCardEnable() {
        // Only the fully mounted state counts, so a read-only mount reports a different state and
        // gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * 根据文件路径是否存在
     *
     * @param cacheDir
     * @param fileName
     * @return true存在，false不存在
     */
    public static boolean createFileIsExists(String cacheDir, String fileName) {
        // Builds the path as external storage root, then cacheDir, then fileName; nothing is
        // created here, only existence is checked.
        File root = new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir + File.separator
                + fileName);
        return FileUtil.fileIsExists(root.getPath());

    }

    /**
     * 创建文件，SDCard不可用时返回null
     *
     * @param cacheDir
     * @param fileName
     * @return 文件
     */
    public static File createFile(String cacheDir, String fileName) {
        File file = null;
        // When storage is not mounted, null is returned without touching the file system, so
        // callers must check for null.
        if (isSDCardEnable()) {
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir);
            if (!dir.exists()) {
                // mkdirs creates every missing parent and its result is ignored; the returned File
                // is only a path, the file itself is not created on disk.
                dir.mkdirs(); // 创建文件夹
            }
            file = new File(dir, fileName);
        }

        return file;
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile
     * @return true存在
     */
    private static boolean fileIsExists(String strFile) {
        // An exception thrown while checking, such as a SecurityException, is treated as the file
        // being absent.
        try {
            File root = new File(strFile);
            if (!root.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 安装程序
     */
    public static void installApk(File apk) {
        // A null file or one of length 0, which File.length also reports for a missing file, is
        // skipped silently.
        if (apk == null || apk.length() == 0) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0 以上通过FileProvider获取uri
            Uri contentUri = FileProvider.getUriForFile(MyApplication.getAppContext(),
                    MyApplication.getAppContext().getPackageName() + ".fileprovider", apk);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is required because the activity is started from the application object
            // rather than from an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        MyApplication.getInstance().startActivity(installIntent);

    }

    /**
     * 删除文件或目录
     *
     * @param filePath 文件或目录路径
     * @return 是否删除成功
     */
    public static boolean delete(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除文件失败:" + filePath + "不存在！");
            return false;
        }
        // Anything that exists but is not a plain file is handed to deleteDirectory.
        return file.isFile() ? deleteSingleFile(filePath) : deleteDirectory(filePath);
    }

    /**
     * 删除单个文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    private static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }

        if (file.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
            return true;
        } else {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除单个文件" + filePath + "失败！");

            return false;
        }
    }

    /**
     * 删除目录
     *
     * @param dirPath 目录路径
     * @return 目录删除是否成功
     */
    private static boolean deleteDirectory(String dirPath) {
        // The appended separator is dropped again when File normalises the path, so it only shows
        // up in the messages.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除目录失败：" + dirPath + "不存在！");
            return false;
        }

        boolean flag = true;
        // Plain files go through deleteSingleFile and subdirectories recurse, so the tree is
        // emptied bottom-up before its own directory is removed.
        File[] files = dirFile.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                // The first failure ends the loop, leaving later entries and the directory in
                // place; files already deleted stay deleted.
                if (!flag) break;
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }

        if (!flag) {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除目录失败！");
            return false;
        }
        // File.delete succeeds only on an empty directory, which is why every child is removed
        // first.
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + dirPath + "成功！");
            return true;
        } else {
            ToastUtil.showByShortDuration(MyApplication.getInstance(), "删除目录：" + dirPath + "失败！");
            return false;
        }
    }

    //从媒体库删除文件
    public static boolean deletefile(DynInfoBean bean) {
        // A type of "0" selects the image table; any other value, including null, selects the
        // video table.
        String fileType = bean.getResType();

        String fileDD = bean.getResUrl();
        int result = -1;
        if (!TextUtils.isEmpty(fileDD)) {
            ContentResolver localContentResolver = MyApplication.getInstance().getContentResolver();
            if ("0".equals(fileType)) {
                Uri localUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String imageUrl = "_data=?";
                // Rows are matched on their _data column equal to the resource URL, so the URL
                // must be the stored file path.
                result = localContentResolver.delete(localUri, imageUrl, new String[]{fileDD});
            } else {
                Uri localUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String videoUrl = "_data=?";
                result = localContentResolver.delete(localUri, videoUrl, new String[]{fileDD});
            }
        }
        // ContentResolver.delete returns the number of rows removed, so 0 matches still yields
        // true here; only an empty URL leaves result at -1 and gives false.
        return result != -1;
    }

    /**
     * isImage is checked first, so with both flags set the image table is used; with neither set
     * the result is null.
     */
    public static String getMediaMd5(Context context, long id, boolean isImage, boolean isVideo) {
        if (isImage) {
            return getPictureMd5(context, id);
        } else if (isVideo) {
            return getVideoMd5(context, id);
        }
        return null;
    }

    /**
     * 根据视频的id查询视频的md5
     *
     * @param context 要传递的上下文参数
     * @param id      视频的id
     * @return md5 视频的md5值
     */
    private static String getVideoMd5(
            Context context,
            long id) {
        if (context != null) {
            // The id is appended as the last path segment, so id 42 gives the video content URI
            // ending in /42.
            return getUriMd5(context,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build());
        } else {
            return null;
        }
    }

    /**
     * 根据图片的id查询图片的信息md5
     *
     * @param context 要传递的上下文参数
     * @param id      图片的id
     * @return String 图片的md5信息
     */
    private static String getPictureMd5(
            Context context,
            long id) {
        if (context != null) {
            return getUriMd5(context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build());
        } else {
            return null;
        }
    }

    private static String getUriMd5(Context context, Uri uri) {
        // try-with-resources closes both the stream and the descriptor; an unknown id makes
        // openFileDescriptor throw FileNotFoundException, which is logged and gives null.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
            return getMd5(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //计算输入流的md5值，读完后关闭流
    private static String getMd5(FileInputStream fileInputStream) {
        MessageDigest digest = null;
        int len;
        // A null stream returns null without hashing.
        if (fileInputStream != null) {
            byte buffer[] = new byte[1024];
            try {
                digest = MessageDigest.getInstance("MD5");
                while ((len = fileInputStream.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // The finally block closes the stream on success and on failure alike, so the
                // caller's stream is consumed and closed once this returns.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        }
        return null;
    }
}
