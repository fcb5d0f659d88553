/*
 * Process-wide singleton that loads images with Glide using shared request options and default
 * pictures. It also reads file sizes and media durations, normalizes phone numbers and deletes
 * directories recursively. When the source is empty or null, the load methods set the default
 * image directly and start no Glide request. trimTelNum depends on the substring helpers, which
 * return "" when indexes fall out of range, so short input does not throw.
 */
package com.evrelin.homebox.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class LoadResourceHelper {
    /**
     * Prefixes of four characters, compared with the first four characters of the number in
     * trimTelNum.
     */
    private final String[] IPPFXS4 = {"1790", "1791", "1793", "1795", "1796", "1797", "1799"};//4位
    /**
     * Prefixes of five characters, compared with the first five characters of the number.
     */
    private final String[] IPPFXS5 = {"12583", "12593", "12589", "12520", "10193", "11808"};//5位
    /**
     * Prefix of six characters, used by the second branch of trimTelNum.
     */
    private final String[] IPPFXS6 = {"118321"};//6位

    /**
     * Avatar options: no crossfade, header image for null, loading and error, and both original
     * and transformed images kept in the disk cache.
     */
    private RequestOptions optionsAtavar = new RequestOptions()
            .dontAnimate()
            .fallback(R.mipmap.header)
            .placeholder(R.mipmap.header)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.mipmap.header);

    /**
     * Same as the avatar options but keeps Glide's default animation.
     */
    private RequestOptions optionsHomeAtavar = new RequestOptions()
            .fallback(R.mipmap.header)
            .placeholder(R.mipmap.header)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.mipmap.header);

    /**
     * Adds centerCrop and uses the user header drawable as the fallback picture.
     */
    private RequestOptions optionsImage = new RequestOptions()
            .fallback(R.drawable.ic_user_header)
            .placeholder(R.drawable.ic_user_header)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .error(R.drawable.ic_user_header);

    private LoadResourceHelper() {
    }

    /**
     * The JVM initializes this holder on the first getIntence call, so the single instance is
     * created lazily and only once.
     */
    private static class ImeasemobHoulder {
        private static final LoadResourceHelper IM_EASEMOB_MANAGER = new LoadResourceHelper();
    }

    public static LoadResourceHelper getIntence() {
        return ImeasemobHoulder.IM_EASEMOB_MANAGER;
    }

    /**
     * Returns 0 for a missing path or a directory.
     */
    public long getResSize(String path) {
        long lReturn = 0;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            lReturn = file.length();
        }
        return lReturn;
    }

    /**
     * Returns whole seconds, truncated (2500 ms gives 2), or 0 if the source cannot be set or
     * prepared.
     */
    public int getResDuration(String path) {
        int iReturn = 0;
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            iReturn = mp.getDuration() / 1000;
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iReturn;
    }

    public void loadAvatar(Context context, String headerUrl, ImageView header) {
        // The emptiness check comes first, so an empty URL never reaches Glide and the view shows
        // the header image at once.
        if (StringUtil.isEmpty(headerUrl)) {
            header.setImageResource(R.mipmap.header);
            return;
        }
        Glide.with(context).load(headerUrl).apply(getOptionsAtavar()).into(header);
    }

    public void loadHomeAvatar(Context context, String heardUrl, ImageView header) {
        if (StringUtil.isEmpty(heardUrl)) {
            header.setImageResource(R.mipmap.header);
            return;
        }
        Glide.with(context).load(heardUrl).apply(getOptionsHomeAtavar()).into(header);
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.ic_user_header);
            return;
        }
        Glide.with(context).load(imageUrl).apply(getOptionsImage()).into(imageView);
    }

    public void loadImage(Context context, Uri imageUrl, ImageView imageView) {
        if (imageUrl == null) {
            imageView.setImageResource(R.drawable.ic_user_header);
            return;
        }
        Glide.with(context).load(imageUrl).apply(getOptionsImage()).into(imageView);
    }

    public RequestOptions getOptionsAtavar() {
        return optionsAtavar;
    }

    public RequestOptions getOptionsImage() {
        return optionsImage;
    }

    public RequestOptions getOptionsHomeAtavar() {
        return optionsHomeAtavar;
    }

    /**
     * Strips a dialing prefix from the list when the character after it is 0 or 1, or is followed
     * by "400" or "+86". It then removes dashes and spaces and drops a leading "0086", "+86" or
     * "00186". For example, "+86 138-0013-8000" matches neither prefix branch, becomes
     * "+8613800138000" and returns "13800138000".
     */
    public String trimTelNum(String tel) {
        if (StringUtil.isEmpty(tel)) {
            System.out.println("trimTelNum is null");
            return "";
        }
        String sReturn = tel;
        // Prefix checks run before spaces and dashes are removed, so a list prefix must appear
        // unbroken at the start.
        String sSubFront5 = substring(sReturn, 0, 5);
        String sSubFront4 = substring(sReturn, 0, 4);
        String sSubFront6 = substring(sReturn, 0, 6);
        int iLen = sReturn.length();
        if (iLen > 7 && (substring(sReturn, 5, 1).equals("0") ||
                substring(sReturn, 5, 1).equals("1") ||
                substring(sReturn, 5, 3).equals("400") ||
                substring(sReturn, 5, 3).equals("+86")) && (inArray(sSubFront5, IPPFXS5) || inArray(sSubFront4, IPPFXS4))) {
            sReturn = substring(sReturn, 5);
        } else if (iLen > 8 && (substring(sReturn, 6, 1).equals("0") ||
                substring(sReturn, 6, 1).equals("1") ||
                substring(sReturn, 6, 3).equals("400") ||
                substring(sReturn, 6, 3).equals("+86")) && inArray(sSubFront6, IPPFXS6)) {
            sReturn = substring(sReturn, 6);
        }
        sReturn = sReturn.replace("-", "");
        sReturn = sReturn.replace(" ", "");

        if (substring(sReturn, 0, 4).equals("0086")) {
            sReturn = substring(sReturn, 4);
        } else if (substring(sReturn, 0, 3).equals("+86")) {
            sReturn = substring(sReturn, 3);
        } else if (substring(sReturn, 0, 5).equals("00186")) {
            sReturn = substring(sReturn, 5);
        }
        return sReturn;
    }

    /**
     * Returns "" instead of throwing when the input is null or iStart is out of range.
     */
    protected String substring(String sInput, int iStart) {
        try {
            return sInput.substring(iStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes iLen characters from iStart; if that range runs past the end, it returns "" rather
     * than a shorter piece, so ("123", 1, 5) gives "".
     */
    protected String substring(String sInput, int iStart, int iLen) {
        int iEnd = iStart + iLen;
        try {
            return sInput.substring(iStart, iEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false for a null or empty list or a null input; otherwise it does a linear equality
     * scan.
     */
    protected boolean inArray(String sIn, String[] sList) {
        if (sList == null || sList.length == 0) {
            return false;
        }

        if (sIn == null) {
            return false;
        }

        for (String s : sList) {
            if (sIn.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes depth-first, children before their parent, and stops at the first failure with
     * false, leaving the remaining entries. A plain file is deleted directly, and a null dir
     * returns true. If the listing is null, it returns true without deleting the directory.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        if (dir == null) {
            return true;
        }

        return dir.delete();
    }

    public void showLog(String localTag, String text) {
    }
}
