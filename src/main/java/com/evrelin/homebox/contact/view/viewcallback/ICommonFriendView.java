/*
 * Declares a view contract whose only member exposes a RecyclerView.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import androidx.recyclerview.widget.RecyclerView;

public interface ICommonFriendView {

    RecyclerView getCommonFriendRv();
}
