/*
 * View contract for screens that show albums grouped by category, updated from one category-list
 * response.
 */
package com.evrelin.homebox.album.view;

import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryResponse;
import com.evrelin.homebox.base.IView;

public interface AlbumCategoryView extends IView{
	
	/**
	 * 更新分类相册列表
	 */
	void updateAlbumCategory(ListByCategoryResponse listByCategoryResponse);

}
