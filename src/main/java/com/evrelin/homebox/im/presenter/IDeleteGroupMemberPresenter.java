/*
 * Presenter side of the delete-member screen: load the data, and update the index bar as the list
 * scrolls.
 */
package com.evrelin.homebox.im.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

public interface IDeleteGroupMemberPresenter {

    void requestData();
    void indextScrollBar(View decorView, LinearLayoutManager mLayoutManager, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
