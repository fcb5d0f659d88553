/*
 * Presenter contract for the home page: feed paging by last id, family album and family list
 * loading, the first-open check and the logged-in-today query.
 */
package com.evrelin.homebox.homepage.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.main.MainActivity;

public interface IHomePagePresenter extends IPresenter {
    public void getFeedFlowDataByLoadMoreByAlbumMine(String homeId, int slectedPosition, String lastId);
    public void getFamilyAlbumListData(String homeId, int slectedPosition);
    public void getFamilyList(String familyId);
    public void checkToSimulateMove(MainActivity activity, boolean jumpSimulate);
    public void isLoginToday(String phone);
}
