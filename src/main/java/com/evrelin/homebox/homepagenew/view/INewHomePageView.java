/*
 * Declares the callbacks a home page view receives: like reward points, the family list for a
 * dialog, and a no-network notice.
 */
package com.evrelin.homebox.homepagenew.view;

import com.evrelin.homebox.homepage.comments.FamilyBean;

import java.util.List;

public interface INewHomePageView {
    void showRewardPoints(String score, RewardPointType scoreType);

    void showFamilyListToFamilyDialog(List<FamilyBean> familyBeans);

    void showNetworkNotAvailable();

    enum RewardPointType {
        LIKE
    }
}
