/*
 * Callbacks a presenter uses to hand feed items, like results and comment lists back to the
 * screen.
 */
package com.evrelin.homebox.mine.activity;

import com.belvilor.ability.protocol.common.list.CommonListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface IMineView extends IView {
    void updateFeedFlowDataByLoadMore(ArrayList<ResourceListaxisResBean> resourceListaxisResBeans);

    void updateLiked(boolean isLiked, String dataCount, String praiseId);

    void updateCommentList(ArrayList<CommonListResBean> commentList);

    void updateCommentListByLoadMore(ArrayList<CommonListResBean> commentList);

    void updateComment();

    /**
     * Receives the same index that was given to IMinePresenter.deleteComment.
     */
    void updateDeleteComment(int delPosition);
}
