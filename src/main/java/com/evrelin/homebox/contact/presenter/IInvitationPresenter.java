/*
 * Presenter contract for an invitation screen: load data, sync the index bar on scroll, and
 * receive permission results in the Activity.onRequestPermissionsResult argument shape.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IInvitationPresenter {
    void requestData();

    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
    void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
