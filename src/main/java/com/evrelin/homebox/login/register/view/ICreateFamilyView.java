/*
 * Callbacks that the create-family presenter uses to report the results of creating a family and
 * fetching the user's family list.
 */
package com.evrelin.homebox.login.register.view;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface ICreateFamilyView extends IView {

    /**
     * Receives the id of the newly created family.
     */
    void createSuccess(String familyId);

    void createFailed(String msg);

    void getFamilyListSuccess(ArrayList<FamilyBaseInfo> familyList);

    void getFamilyListFailed(String msg);

}
