package com.evrelin.homebox.album.presenter;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;
import com.evrelin.homebox.base.IPresenter;

import java.util.ArrayList;

/**
 * Family album presenter. It covers the family list, album paging, visitor count, uploads and the
 * home background image.
 */
public interface IFamilyAlbumPresenter extends IPresenter{

    /**
     * 获取用户家庭列表
     *
     * @param mBoxID        盒子ID
     */
    void getFamilyList(String mBoxID);

    /**
     * 获取到用户家庭相册列表，不含更多的加载
     * @param homeId                                             家庭Id
     * @param hasStateCode                                       状态码类型
     * @param lastId                                             上次加载的最后记录Id
     * @param loadSize                                           期望单次加载获取记录数
     * @param displayType                                        展示类型
     */
    void getFamilyAlbumListData(String homeId, int hasStateCode, String lastId, int loadSize, int displayType);

    /**
     * 获取家庭相册数据，用于更多加载使用，不刷新列表
     * @param homeId                                            家庭Id
     * @param hasStateCode                                      状态码类型
     * @param lastId                                            上次加载的最后记录Id
     * @param loadSize                                          期望单次加载获取记录数
     * @param loadMore                                          加载更多回调
     */
    void getFamilyAlbumListDataByLoadMore(String homeId, int hasStateCode, String lastId, int loadSize,Runnable loadMore);

    /**
     * 获取到用户家庭相册列表，不含更多的加载，分类使用
     * @param homeId                                             家庭Id
     * @param hasStateCode                                       状态码类型
     * @param lastId                                             上次加载的最后记录Id
     * @param loadSize                                           期望单次加载获取记录数
     * @param labelId                                            标签Id
     */
    void getFamilyAlbumListData(String homeId, int hasStateCode, String lastId, int loadSize, String labelId);

    /**
     * 获取访问者总数
     * @param homeId                                              家庭Id
     */
    void getVisitorCount(String homeId);

    /**
     * 获取到当前家庭的index
     * @param homeId
     * @param mList                                              家庭列表
     * @return 当前家庭的Index
     */
    int getFamilyIndex(String homeId, ArrayList<FamilyBaseInfo> mList);

    /**
     * 获取到当前家庭的index
     * @param homeId
     * @param mList                                              家庭列表
     * @return 当前家庭的Index
     */
    int getFriendFamilyIndex(String homeId, ArrayList<FriendBaseInfo> mList);

    /**
     * 用于更新Adapter中的数据
     * @param mFamilyBaseInfo                                  家庭数据
     * @return 更新Adapter中的数据
     */
    FamilyInfo updataData(FamilyBaseInfo mFamilyBaseInfo);

    /**
     * 用于更新Adapter中的数据
     * @param mFamilyBaseInfo                                  家庭数据
     * @return 更新Adapter中的数据
     */
    FamilyInfo updataData(FriendBaseInfo mFamilyBaseInfo);

    /**
     * 获取上传列表
     * @param homeId                                           家庭Id
     */
    void getUploadList(String homeId);

    /**
     * 判断当前的HomeId是否存在于列表中
     * @param homeId
     * @param mList                                               列表数据
     * @return Boolean
     */
    Boolean isContantHomeid(String homeId, ArrayList<FamilyBaseInfo> mList);

    /**
     * 判断当前的FriendHomeId是否存在于列表中
     * @param friendHomeId
     * @param mList                                               列表数据
     * @return Boolean
     */
    Boolean isFriendContantHomeid(String friendHomeId, ArrayList<FriendBaseInfo> mList);

    /**
     * 上传图片
     * @param homeId                                             家庭Id
     * @param imagePath                                          图片路径
     */
    void uploadHomeBackgroud(String homeId,String imagePath);
    /**
     * Family-list counterpart of getFamilyFromFriendId. Each takes the list of its own type.
     */
    FamilyBaseInfo getFamilyFromId(String homeId, ArrayList<FamilyBaseInfo> mFamilyDataList);
    FriendBaseInfo getFamilyFromFriendId(String homeId, ArrayList<FriendBaseInfo> mFamilyDataList);

}
