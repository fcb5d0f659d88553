/*
 * Stands in for the device's media library under Robolectric. install registers this provider
 * under MediaStore.AUTHORITY, and onCreate gives it an in-memory SQLite table named files. The add
 * helpers write real files to disk and insert one row for each through the ContentResolver, which
 * reaches this provider's insert. A query on either the files URI or a single image or video item
 * URI is served from that one table; an item URI is turned into an _id and media_type filter.
 * install must run before any add helper, because register goes through the resolver.
 */
package com.evrelin.homebox.upload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The device's media library for the tests: a MediaStore provider (authority "media") over one
 * files table, and real small photo and video files in the app's storage registered in it through
 * the ContentResolver, the way the media scanner would.
 */
public class DeviceMedia extends ContentProvider {

    /**
     * Opened in onCreate and held only by this instance, so each install builds a new provider
     * with an empty library.
     */
    private SQLiteDatabase db;

    /** Registers the provider for this test's application. */
    public static void install() {
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
    }

    /** Writes a small JPEG of the given RGB colour under DCIM/Camera and registers it as a photo. */
    public static File addPhoto(Context context, String name, int color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Every pixel gets the same colour, so photos of different colours differ in their bytes
        // while staying small as JPEG.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, color);
        return addPhoto(context, new File(dir(context), name), image);
    }

    /**
     * Writes a JPEG of a camera's size (2560x1920, about 3 MB) where the camera puts it, the public
     * DCIM/Camera folder, and registers it as a photo.
     */
    public static File addCameraPhoto(Context context, String name) throws IOException {
        BufferedImage image = new BufferedImage(2560, 1920, BufferedImage.TYPE_INT_RGB);
        // Seeding with the name's hash gives the same noise, and so the same file bytes, on every
        // run for a given name; noise compresses poorly, which keeps a 2560x1920 (4,915,200-pixel)
        // JPEG large.
        Random grain = new Random(name.hashCode());
        for (int x = 0; x < 2560; x++) for (int y = 0; y < 1920; y++) image.setRGB(x, y, grain.nextInt());
        // Unlike dir(), this is the shared public DCIM folder, not the app's own files folder.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        return addPhoto(context, new File(camera, name), image);
    }

    private static File addPhoto(Context context, File file, BufferedImage image) throws IOException {
        ImageIO.write(image, "jpg", file);
        register(context, file, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, image.getWidth(), image.getHeight(), 0);
        return file;
    }

    /** Writes a small MP4 (an ftyp box and a data box) under DCIM/Camera and registers it as a video. */
    public static File addVideo(Context context, String name) throws IOException {
        File file = new File(dir(context), name);
        byte[] data = new byte[4096];
        // The first 24 bytes are an ftyp box (size 24, brand isom, minor version 0x200, compatible
        // brands isom and mp41); the next 8 start an mdat box of size 0x0fe8 = 4072, which is 4096
        // minus the 24-byte ftyp, so mdat runs exactly to the file's end.
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0x0f, (byte) 0xe8, 'm', 'd', 'a', 't'};
        System.arraycopy(head, 0, data, 0, head.length);
        // Fills the mdat payload with the index cut to a byte, a repeating 0 to 255 pattern that
        // starts at 32.
        for (int i = head.length; i < data.length; i++) data[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // Width, height and the 2000 ms duration are only stored in the row; they are not read
        // from the file.
        register(context, file, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 320, 240, 2000);
        return file;
    }

    private static File dir(Context context) {
        // mkdirs makes sure the folder exists, so the writes that follow do not fail for want of a
        // parent.
        File dir = new File(context.getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        return dir;
    }

    private static void register(Context context, File file, int mediaType, int width, int height, long duration) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.getName());
        // MediaStore keeps DATE_ADDED in seconds, hence the division of the millisecond time.
        v.put(MediaStore.Files.FileColumns.DATE_ADDED, file.lastModified() / 1000);
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        v.put(MediaStore.Files.FileColumns.SIZE, file.length());
        v.put(MediaStore.Files.FileColumns.WIDTH, width);
        v.put(MediaStore.Files.FileColumns.HEIGHT, height);
        // The duration column is written for every row, so photos get 0.
        v.put(MediaStore.Video.VideoColumns.DURATION, duration);
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    }

    @Override
    public boolean onCreate() {
        // A null path makes SQLite open an in-memory database.
        db = SQLiteDatabase.create(null);
        // latitude and longitude exist as columns, but register never fills them, so they stay
        // null.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " date_added INTEGER, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                + " duration INTEGER, latitude REAL, longitude REAL)");
        return true;
    }

    /** content://media/external/file, or .../images/media/ID and .../video/media/ID for one item. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String where = selection;
        if (uri.getPathSegments().size() == 4) {
            int type = "video".equals(uri.getPathSegments().get(1)) ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            where = "_id=" + ContentUris.parseId(uri) + " AND media_type=" + type + (selection == null ? "" : " AND (" + selection + ")");
        }
        // The added id and type clause has no ? placeholders, so the caller's args still line up
        // with the caller's selection.
        return db.query("files", projection, where, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The SQLite row id is appended to the caller's URI, so the result names the new item.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The URI is ignored here and in update: a per-item URI does not narrow the rows, only
        // selection does.
        return db.delete("files", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, selection, args);
    }
}
