/*
 * View side driven by ChatMemberPresenter: supplies the member list and scroll view, and shows
 * edit controls, member count and title.
 */
package com.evrelin.homebox.im.presenter;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public interface IChatView {

    RecyclerView getGroupMemberRV();

    NestedScrollView getScroll();

    void showEditView(boolean canEdit, boolean isManager);

    void showMemberDetail(int size);

    void setTitleName(String titleName);
}
