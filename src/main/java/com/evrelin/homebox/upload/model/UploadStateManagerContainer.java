/*
 * Tracks one batch upload for a screen. The container copies the batch's resources, joins the
 * issue manager's listeners, counts each resource reported as uploaded, and passes each change to
 * one OnUploadStateChangeListener. When the manager finishes, it reports every resource once more
 * and then leaves the listeners. Joining and leaving are both posted to the main looper, so
 * callbacks that arrive before the join runs are not seen.
 */
package com.evrelin.homebox.upload.model;

import android.os.Handler;
import android.os.Looper;

import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.base.json.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources of one batch upload with its progress, as the upload manager screen shows them.
 */
public interface UploadStateManagerContainer {

    void setOnUploadStateChangeListener(OnUploadStateChangeListener listener);

    List<ResourceBean> getAllUploadResources();

    int getTotalUploadSize();

    /**
     * How many resources of the batch are finished.
     */
    int getCurrIndex();

    /**
     * Follows the issue manager while the batch runs: each resource uploaded moves the index on,
     * and at the end every resource is reported with its final status.
     */
    class SimpleUploadStateManagerContainer implements UploadStateManagerContainer, BelvilorDynIssueManager.onDynIssueManagerListener {

        /**
         * A copy, so later changes to the caller's list don't alter the batch; a null list gives
         * an empty batch of size 0.
         */
        private final List<ResourceBean> mResources = new ArrayList<>();
        private OnUploadStateChangeListener mListener;
        /**
         * Starts at 0 and grows by one for each success callback with a non-null bean; it is never
         * reset.
         */
        private int mCurrIndex;

        public SimpleUploadStateManagerContainer(List<ResourceBean> resources) {
            if (resources != null) {
                mResources.addAll(resources);
            }
            // Built inside a callback of the manager (onStartUpload) as well, so joining is posted
            // like leaving; the manager's later callbacks are posted after it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BelvilorDynIssueManager.getIntence().addManagerListener(SimpleUploadStateManagerContainer.this);
                }
            });
        }

        @Override
        public void setOnUploadStateChangeListener(OnUploadStateChangeListener listener) {
            mListener = listener;
        }

        @Override
        public List<ResourceBean> getAllUploadResources() {
            return mResources;
        }

        @Override
        public int getTotalUploadSize() {
            return mResources.size();
        }

        @Override
        public int getCurrIndex() {
            return mCurrIndex;
        }

        /**
         * Changes that arrive while no listener is set are dropped, not queued, though the index
         * still moves.
         */
        private void notifyChange(ResourceBean bean) {
            if (mListener != null && bean != null) {
                mListener.onUploadStateChange(bean, mCurrIndex);
            }
        }

        /**
         * Ignored; the container's resources come from the constructor instead.
         */
        @Override
        public void onStartUpload(List<ResourceBean> totalResouceList, int totalbytes) {
        }

        @Override
        public void onSingleResouceUploadSuccess(ResourceBean bean) {
            if (bean != null) {
                mCurrIndex++;
                notifyChange(bean);
            }
        }

        @Override
        public void onProgress(int progress, int successCount) {
        }

        @Override
        public void onFinish(boolean issuccess, BaseResponse resp, int successCount) {
            // Every resource is reported with the final index: with five resources of which three
            // succeeded, five calls each carry 3.
            for (ResourceBean bean : mResources) {
                notifyChange(bean);
            }
            // The manager calls back while it walks its listeners, so leaving is posted.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BelvilorDynIssueManager.getIntence().removeManagerListener(SimpleUploadStateManagerContainer.this);
                }
            });
        }
    }
}
