/*
 * Records which media ids have been uploaded as LitePal UploadAlbum rows with status
 * DBHelper.UPLOAD_SUCCEED, and queues local files as ReadyUploadAlbum rows with status
 * UPLOAD_CANCEL. isUpload looks for a success row by id. removeUploaded deletes every row for an
 * id. restoreFromArchive rebuilds the whole success set from a list of id strings.
 */
package com.evrelin.homebox.common.database;

import android.content.ContentValues;

import com.evrelin.homebox.common.database.bean.UploadAlbum;

import java.util.List;

import org.litepal.LitePal;

public class UploadDBUtil {

  public static void saveLocalUpload(long mediaId){
    UploadAlbum uploadAlbum = new UploadAlbum();
    uploadAlbum.setUploadStatus(DBHelper.UPLOAD_SUCCEED);
    uploadAlbum.setMediaId(mediaId);
    // Each call adds a new row even when the id is already recorded; isUpload only needs one
    // match.
    uploadAlbum.save();
  }

  /**
   * 保存待上传的数据
   * @param uri 本地路径
   * @param mediaType 图片类型
   */
  public static void saveLocalReadyUpload(String uri, int mediaType){
    ContentValues contentValues = new ContentValues();
    contentValues.put(LitePalDBHelper.LOCATION_URL, uri);
    // The media type is stored as its decimal string, for example 2 becomes "2".
    contentValues.put(LitePalDBHelper.MEDIA_TYPE, String.valueOf(mediaType));
    contentValues.put(LitePalDBHelper.UPLOAD_STATUS, LitePalDBHelper.UPLOAD_CANCEL);
    LitePalDBHelper.insert(LitePalDBHelper.READY_NAME, contentValues);
  }

  public static boolean isUpload(long mediaId){
    List<UploadAlbum> albumList = LitePal.where("mediaid" + " = ?" + " and " + LitePalDBHelper.UPLOAD_STATUS + "= ?" ,
            String.valueOf(mediaId), LitePalDBHelper.UPLOAD_SUCCEED).find(UploadAlbum.class);
    return albumList != null && albumList.size() > 0;
  }

  public static void removeUploaded(long mediaId){
    LitePal.deleteAll(UploadAlbum.class, "mediaid" + " = ?", Long.toString(mediaId));
  }

  /**
   * 清空已传记录，并按给出的mediaId重新标记为已传
   * @param mediaIds 已传的mediaId
   */
  public static void restoreFromArchive(List<String> mediaIds){
    // The table is cleared before the null check, so a null list still leaves no records.
    LitePal.deleteAll(UploadAlbum.class);
    if(mediaIds==null){
      return;
    }
    for(String mediaIdStr : mediaIds) {
      // -1 also marks a failed parse, so "12x" is skipped while "42" is recorded as 42.
      long mediaId = -1;
      try{
        mediaId = Long.parseLong(mediaIdStr);
      }catch (Exception e){
        // 无法解析的id跳过
      }
      if(mediaId != -1){
        saveLocalUpload(mediaId);
      }
    }
  }
}
