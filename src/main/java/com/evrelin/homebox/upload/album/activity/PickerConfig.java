/*
 * Plain constants with no logic. MediaGridAdapter divides the screen width by GridSpanCount to get
 * its cell height, so changing that value also resizes those cells.
 */
package com.evrelin.homebox.upload.album.activity;

/**
 * Grid settings shared by the picker, the upload screen and the album grids: column counts and
 * the spacing (px) between cells. The "_size" pair is the denser album grid.
 */
public class PickerConfig {

    public static final int GridSpanCount = 4;
    public static final int GridSpace = 4;

    public static final int GridSpanCount_size = 3;
    public static final int GridSpace_size = 6;
}
