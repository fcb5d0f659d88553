/*
 * View contract for a detail album screen, with one call for a category response and one for
 * load-more.
 */
package com.evrelin.homebox.album.view;

import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryResponse;
import com.evrelin.homebox.base.IView;

public interface DetailAlbumView extends IView {
    void updateAlbum(ListToDetailCategoryResponse response);
    void updateAlbumLoadMore(ListToDetailCategoryResponse response);
}
