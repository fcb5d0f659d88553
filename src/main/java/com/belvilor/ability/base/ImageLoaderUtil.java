package com.belvilor.ability.base;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvilor.ability.R;
import com.belvilor.app.utils.LogN;
import com.belvilor.app.utils.UriUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoaderUtil {

    /**
     * Each value selects one prebuilt option set; createImageOption sets the delay, fade and
     * placeholder for each.
     */
    public enum LoadOption {
        ICON, NO_DELAY, LESS_DELAY, NOR_DELAY, DEFAULT
    }

    /**
     * Used by handleReload for drawable sources: a transparent image while loading, for an empty
     * URI and on failure, no load delay, memory cache only and no disk cache.
     */
    public static final DisplayImageOptions dOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.transparent_background)
            .showImageForEmptyUri(R.drawable.transparent_background)
            .showImageOnFail(R.drawable.transparent_background)
            .resetViewBeforeLoading(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .build();

    /**
     * Built during static initialization, so each LoadOption call reuses one shared options object
     * instead of building a new one.
     */
    private static final DisplayImageOptions iconOptions = createImageOption(LoadOption.ICON);

    private static final DisplayImageOptions noDelayOptions = createImageOption(LoadOption.NO_DELAY);

    private static final DisplayImageOptions lessDelayOptions = createImageOption(LoadOption.LESS_DELAY);

    private static final DisplayImageOptions delayOptions = createImageOption(LoadOption.NOR_DELAY);

    private static final DisplayImageOptions dImageOptions = createImageOption(LoadOption.DEFAULT);

    /**
     * A null opt throws NullPointerException, because getDelayOption switches on it.
     */
    public static void show4Path(ImageView imageView, String path, LoadOption opt) {
        show4Path(imageView, path, getDelayOption(opt));
    }

    public static void show4Uri(ImageView imageView, String uri, LoadOption opt) {
        show4Uri(imageView, uri, getDelayOption(opt));
    }

    /**
     * Without options, the loader's configured default options apply.
     */
    public static void show4Path(ImageView imageView, String path) {
        if (handleReload(imageView, path)) {
            ImageLoader.getInstance().displayImage(UriUtil.getPathUri(path), imageView);
        }
    }

    public static void show4Uri(ImageView imageView, String uri) {
        if (handleReload(imageView, uri)) {
            ImageLoader.getInstance().displayImage(uri, imageView);
        }
    }

    public static void show4Path(ImageView imageView, String path, DisplayImageOptions options) {
        if (handleReload(imageView, path)) {
            ImageLoader.getInstance().displayImage(UriUtil.getPathUri(path), imageView, options);
        }
    }

    public static void show4Uri(ImageView imageView, String uri, DisplayImageOptions options) {
        if (handleReload(imageView, uri)) {
            ImageLoader.getInstance().displayImage(uri, imageView, options);
        }
    }

    public static void show4Path(ImageView imageView, String path, DisplayImageOptions options,
                                 ImageLoadingListener listener) {
        if (handleReload(imageView, path)) {
            ImageLoader.getInstance().displayImage(UriUtil.getPathUri(path), imageView, options, listener);
        }
    }

    public static void show4Uri(ImageView imageView, String uri, DisplayImageOptions options,
                                ImageLoadingListener listener) {
        if (handleReload(imageView, uri)) {
            ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
        }
    }

    public static void show4Path(ImageView imageView, String path, DisplayImageOptions options,
                                 ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if (handleReload(imageView, path)) {
            ImageLoader.getInstance().displayImage(UriUtil.getPathUri(path), imageView, options, listener,
                    progressListener);
        }
    }

    public static void show4Uri(ImageView imageView, String uri, DisplayImageOptions options,
                                ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if (handleReload(imageView, uri)) {
            ImageLoader.getInstance().displayImage(uri, imageView, options, listener, progressListener);
        }
    }

    private static boolean handleReload(ImageView imageView, String url) {
        if (url != null && url.startsWith("drawable://")) {
            LogN.d("load url is native drawable.");
            imageView.setTag(null);
            ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderUtil.dOptions);
            return false;
        } else {
            Object tag = imageView.getTag();
            if (tag != null && tag.equals(url)) {
                LogN.d("not need to load image");
                return false;
            } else {
                imageView.setTag(url);
                return true;
            }
        }
    }

    /**
     * ICON fades in over 200 ms with no delay and the default placeholder. NO_DELAY shows the
     * image directly, with no delay and no placeholder. LESS_DELAY fades, waits 10 ms and has no
     * placeholder. NOR_DELAY fades, waits 100 ms and has a placeholder. DEFAULT shows directly,
     * waits 100 ms and has a placeholder.
     */
    @SuppressWarnings("ConstantConditions")
    private static DisplayImageOptions createImageOption(LoadOption opt) {
        BitmapDisplayer displayer;
        int delay = 100;
        // Zero means no placeholder drawable.
        int pic = 0;

        switch (opt) {
            case ICON:
                displayer = new FadeInBitmapDisplayer(200);
                delay = 0;
                pic = R.drawable.image_default;
                break;
            case NO_DELAY:
                displayer = new SimpleBitmapDisplayer();
                delay = 0;
                break;
            case LESS_DELAY:
                displayer = new FadeInBitmapDisplayer(200);
                delay = 10;
                break;
            case NOR_DELAY:
                displayer = new FadeInBitmapDisplayer(200);
                pic = R.drawable.image_default;
                break;
            default:
                displayer = new SimpleBitmapDisplayer();
                pic = R.drawable.image_default;
                break;
        }

        // Every set caches in memory and on disk, applies EXIF orientation and decodes as RGB_565,
        // two bytes per pixel.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().delayBeforeLoading(delay)
                                                                                .cacheInMemory(true)
                                                                                .cacheOnDisk(true)
                                                                                .considerExifParams(true)
                                                                                .bitmapConfig(Bitmap.Config.RGB_565)
                                                                                .displayer(displayer);

        // With no placeholder the view keeps its previous bitmap while loading; with one, the view
        // is reset and the placeholder covers loading, an empty URI and failure.
        if (pic == 0) {
            builder.resetViewBeforeLoading(false);
        } else {
            builder.resetViewBeforeLoading(true)
                   .showImageOnLoading(pic)
                   .showImageForEmptyUri(pic)
                   .showImageOnFail(pic);
        }

        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, so repeated calls never allocate; DEFAULT
     * maps to dImageOptions.
     */
    private static DisplayImageOptions getDelayOption(LoadOption opt) {
        switch (opt) {
            case ICON:
                return iconOptions;
            case NO_DELAY:
                return noDelayOptions;
            case LESS_DELAY:
                return lessDelayOptions;
            case NOR_DELAY:
                return delayOptions;
            default:
                return dImageOptions;
        }
    }

}
