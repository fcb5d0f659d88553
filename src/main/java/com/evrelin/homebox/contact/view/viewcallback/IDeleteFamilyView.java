package com.evrelin.homebox.contact.view.viewcallback;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.base.IView;

import java.util.List;

/**
 * Extends IView, so implementers must also provide IView's members besides these two.
 */
public interface IDeleteFamilyView extends IView {

    //show multi-select view
    void deleteMembers();

    //Pass in the screened data
    void getMemberList(List<GetHomeMemberInfoResBean> homeMemberList);
}
