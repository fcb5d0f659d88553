/*
 * Requests a mine screen sends: loading more feed items, sending a like change, and listing,
 * posting and deleting comments on a ResourceListaxisResBean; results return through IMineView.
 */
package com.evrelin.homebox.mine.presenter;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IPresenter;

public interface IMinePresenter extends IPresenter {
    void getFeedFlowDataByLoadMore(String homeId, int type, String lastId);

    void liked(boolean isLiked, ResourceListaxisResBean resourceListaxisResBean);

    void getCommentList(ResourceListaxisResBean resourceListaxisResBean);

    void getCommentListByLoadMore(ResourceListaxisResBean resourceListaxisResBean);

    void sendComment(String msg, ResourceListaxisResBean resourceListaxisResBean);

    /**
     * delPosition is not part of the server request; the implementation passes it back unchanged.
     */
    void deleteComment(ResourceListaxisResBean resourceListaxisResBean, int delPosition);
}
