/*
 * Lets a holder expose and replace the DynInfoDynMenuCallback that handles its menu's like,
 * comment and more clicks.
 */
package com.evrelin.homebox.homepagenew.view.interfaces;

import com.evrelin.homebox.homepagenew.view.view.DynMenu;

public interface IDynMenu {

    DynMenu.DynInfoDynMenuCallback getDynMenuCallback();

    void setDynMenuCallback(DynMenu.DynInfoDynMenuCallback viewHolderDynMenuCallback);

}
