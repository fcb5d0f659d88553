/*
 * Declares a data load and a list of other-view entries that depends on a show flag.
 */
package com.evrelin.homebox.contact.presenter;

import com.evrelin.homebox.contact.data.OtherViewBean;

import java.util.List;

public interface ContactHomepagePresenter {
    void loadData();
    List<OtherViewBean> getOhterView(boolean show);
}
