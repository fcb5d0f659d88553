/*
 * Contract a home-page presenter uses to push results to its view: more album feed items, today's
 * login status, the family list and family album resources.
 */
package com.evrelin.homebox.homepage.view;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayResponse;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface IHomePageView extends IView {

    void updateFeedFlowDataByLoadMoreByAlbumMine(ArrayList<ResourceListaxisResBean> list);

    void updateIsLoginToday(IsLoginTodayResponse response);

    void updateFamilyList(ArrayList<FamilyBaseInfo> familyBaseInfos);

    void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> list);
}
