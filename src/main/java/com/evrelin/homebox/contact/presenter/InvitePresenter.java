/*
 * Presenter contract for the invite screen: loadData starts loading, updateUnregisteredList turns
 * phone-book response entries into HomeBoxContactBean rows, and indextScrollBar syncs the index
 * bar with scrolling.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.List;

public interface InvitePresenter {
    List<HomeBoxContactBean> updateUnregisteredList(List<PhoneBookListResBean> data);
    void loadData();
    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
}
