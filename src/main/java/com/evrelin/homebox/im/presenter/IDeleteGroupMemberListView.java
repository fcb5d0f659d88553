/*
 * View side of the delete-member screen, shaped like the add-member one: list, index bar, header
 * view and a selected-count setter.
 */
package com.evrelin.homebox.im.presenter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IDeleteGroupMemberListView {

    RecyclerView getMemberRv();

    IndexBar getIndexBar();

    View getHeadView();

    void setSelectedNumber(int num);
}
