/*
 * View side driven by AddChatMemberPresenter: supplies the list, index bar and header view, and
 * shows the selected count.
 */
package com.evrelin.homebox.im.presenter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IAddChatMemberListView {

    RecyclerView getMemberRv();

    IndexBar getIndexBar();

    View getHeadView();

    void setSelectedNumber(int num);
}
