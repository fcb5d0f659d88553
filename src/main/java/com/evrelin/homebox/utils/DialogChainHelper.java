/*
 * Builds a DialogChain from a list of popup type strings, in list order, so the popups appear one
 * after another. "recommend" adds a dialog of local face pictures and "downloadScore" adds a
 * download reward dialog; other strings are skipped. combine links the built steps and returns the
 * head, which the caller starts with show().
 */
package com.evrelin.homebox.utils;

import android.app.Activity;

import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.network.model.poplist.PopListAttribute;

import java.util.ArrayList;
import java.util.List;

public class DialogChainHelper {

    private final String TYPE_RECOMMEND_FACE_PICTURE = "recommend";
    private final String TYPE_DOWNLOAD_SCORE = "downloadScore";

    /**
     * 获取展示推荐人脸图片的DialogChain
     */
    private DialogChain getShowShareMorePicDialogChain(final Activity activity, final HomeDynDataHolder dataHolder, final int count) {
        return new DialogChain(new DialogChain.DialogChainCallback() {
            @Override
            public void show(final DialogChain.OnDialogChainDismissListener dialogChainDismissListener) {

                // 加载本地人脸图片
                FacePictureDataSource facePictureDataSource = new FacePictureDataSource.SimpleFacePictureDataSource(dataHolder, count) {
                    @Override
                    public void onDataPrepared(List<LocalMedia> localMedias) {
                        Utils.showShareMorePicDialog(activity, localMedias, count, dialogChainDismissListener);
                    }
                };


                facePictureDataSource.loadData();
            }
        });
    }

    /**
     * 获取展示下载奖励的DialogChain
     */
    private DialogChain getShowDownloadRewardDialogChain(final Activity activity, final int integral) {
        return new DialogChain(new DialogChain.DialogChainCallback() {
            @Override
            public void show(final DialogChain.OnDialogChainDismissListener dialogChainDismissListener) {

                Utils.showDownloadRewardDialog(activity, integral, dialogChainDismissListener);
            }
        });
    }

    /**
     * 根据PopListAttribute 获取DialogChain
     */
    public DialogChain getDialogChain(final Activity activity, PopListAttribute popListAttribute, List<String> types, HomeDynDataHolder dataHolder, final int count) {
        // A null return means there is nothing to show. popListAttribute is not checked here; it
        // is read only when a downloadScore type appears.
        if (types == null || activity == null || dataHolder == null) {
            return null;
        }
        List<DialogChain> chains = new ArrayList<>();
        // Duplicates are kept. For example, ["downloadScore", "x", "recommend", "recommend"]
        // yields reward, pictures, pictures, and "x" is dropped.
        for (String string : types) {
            // recommend / downloadScore
            if (TYPE_RECOMMEND_FACE_PICTURE.equals(string)) {

                chains.add(getShowShareMorePicDialogChain(activity, dataHolder, count));
            } else if (TYPE_DOWNLOAD_SCORE.equals(string)) {

                // The integral is read now, when the chain is built, not when the dialog opens.
                chains.add(getShowDownloadRewardDialogChain(activity, popListAttribute.getIntegral()));
            }
        }

        if (chains.size() > 0) {
            return combine(chains);
        } else {
            return null;
        }

    }

    /**
     * 将所有的DialogChain连表起来
     */
    private static DialogChain combine(List<DialogChain> chains) {
        // Example: steps A, B and C give A.next = B and B.next = C. C keeps its own next, which is
        // null here, so the chain ends after C.
        if (chains == null || chains.size() <= 0) {
            return null;
        }
        DialogChain first = chains.get(0);
        DialogChain prev = first;

        for (int i = 1; i < chains.size(); i++) {
            DialogChain next = chains.get(i);
            prev.setNext(next);
            prev = next;
        }
        return first;
    }

}
