/*
 * Drives a RecyclerView list of upload records. updateView replaces the backing list and redraws,
 * and onBindViewHolder fills each row from its ResourceBean and then attaches click handlers. bind
 * maps the bean's status code through AppUtils to one of four labels, which decide the status
 * text, its color and whether the delete and re-upload controls show. Row taps, long presses,
 * delete and re-upload are forwarded to two listener interfaces that callers set; with no listener
 * set, taps do nothing. getDatas exposes the live backing list, so changes made through it show
 * only after a notify call.
 */
package com.evrelin.homebox.upload.model.adapter.upload;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.base.CommonUtil;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 上传管理列表
 * </pre>
 */
public class UploadManageAdapter extends RecyclerView.Adapter {

    /**
     * Backing list owned by the adapter; updateView copies entries into it instead of keeping the
     * caller's list, and getItemCount reads its size.
     */
    private List<ResourceBean> mData = new ArrayList<>();

    /**
     * Receives delete and re-upload taps; the handlers read this field at tap time, so setting it
     * after rows are bound still takes effect.
     */
    public OnUploadClickListener<ResourceBean> mOnUploadClickListener;

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        mOnUploadClickListener = onUploadClickListener;
    }

    /**
     * Receives row taps and long presses; when it is null, taps are ignored and long presses
     * report not handled.
     */
    public OnItemClickListener<ResourceBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_manage_list, parent, false);
        return new UploadManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a holder of another type or a position beyond
        // mData, is printed and the row keeps whatever it showed before.
        try {
            UploadManageViewHolder viewHolder = (UploadManageViewHolder) holder;
            ResourceBean resourceBean = mData.get(position);
            // 数据绑定
            bind(viewHolder, resourceBean);
            // 监听器设置
            setListener(viewHolder,resourceBean,position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bind(UploadManageViewHolder viewHolder, ResourceBean resourceBean) {

        Context context = viewHolder.itemView.getContext();
        // 家庭名
        String familyName = resourceBean.getTag();
        // Example: a tag of A shows as 上传到A; a null tag shows as 上传到null, because Java string
        // concatenation prints null.
        viewHolder.familyName.setText("上传到" + familyName);

        // 文件url
        String url = resourceBean.getUrl();
        // Rows without a URL get the bundled header image; loading it explicitly also replaces the
        // picture a recycled holder showed for an earlier row.
        if (TextUtils.isEmpty(url)) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(R.mipmap.header).into(viewHolder.picture);
        } else {
            Glide.with(context).load(url).into(viewHolder.picture);
        }

        // 上传状态
        String status = AppUtils.getUploadStatus(resourceBean.getStatus());
        if ("等待上传".equals(status)) {
            viewHolder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_59637E));
            viewHolder.uploadStatus.setText("等待上传");
            // 删除按钮不显示
            viewHolder.delete.setVisibility(View.INVISIBLE);
            // 重新上传按钮不显示
            viewHolder.reUploadLayout.setVisibility(View.INVISIBLE);
        } else if ("上传失败".equals(status)) {
            // Failure is the only state that shows delete and re-upload, and the only one that
            // uses this color.
            viewHolder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_972A1B));
            viewHolder.uploadStatus.setText("上传失败");
            // 删除按钮显示
            viewHolder.delete.setVisibility(View.VISIBLE);
            // 重新上传按钮显示
            viewHolder.reUploadLayout.setVisibility(View.VISIBLE);
        } else if ("上传中".equals(status)) {
            viewHolder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_59637E));
            // 文件大小
            long uploadLength = resourceBean.getUploadLength();
            long totalLength = resourceBean.getLength();
            // Example: 512 of 2048 bytes shows 正在上传 followed by the two formatSize results joined
            // by a slash; the exact text depends on CommonUtil.formatSize.
            String uploadSize = CommonUtil.formatSize(uploadLength);
            String totalSize = CommonUtil.formatSize(totalLength);
            String fileSize = uploadSize + "/" + totalSize;
            viewHolder.uploadStatus.setText("正在上传" + fileSize);
            // 删除按钮不显示
            viewHolder.delete.setVisibility(View.INVISIBLE);
            // 重新上传按钮不显示
            viewHolder.reUploadLayout.setVisibility(View.INVISIBLE);
        } else if ("上传成功".equals(status)) {
            viewHolder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_59637E));
            viewHolder.uploadStatus.setText("上传成功");
            // 删除按钮不显示
            viewHolder.delete.setVisibility(View.INVISIBLE);
            // 重新上传按钮不显示
            viewHolder.reUploadLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void remove(int pos) {
        notifyItemRemoved(pos);
    }

    /**
     * The listeners are replaced on every bind. Delete keeps the position from the time of binding;
     * the others read the holder's current adapter position when clicked.
     */
    protected void setListener(final UploadManageViewHolder viewHolder, final ResourceBean resourceBean, final int position) {

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUploadClickListener != null) {
                    // Delete passes the bean bound here, while the other listeners read mData at
                    // the holder's current position when clicked.
                    mOnUploadClickListener.deleteUpload(position, resourceBean);
                }
            }
        });

        viewHolder.reUploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reflects moves and removals since binding and is NO_POSITION
                // while the row is being removed or before layout; the size check also covers
                // mData having shrunk before a notify call.
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mData.size()) {
                    return;
                }
                if (mOnUploadClickListener != null) {
                    mOnUploadClickListener.onReupload(pos, mData.get(pos));
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mData.size()) {
                    return;
                }
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(pos), pos);
                }
            }
        });

        // Returning true marks the long press as consumed, so no tap follows; returning false lets
        // normal tap handling continue.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mData.size()) {
                    return false;
                }
                if (null != mOnItemClickListener) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(pos), pos);
                }
                return false;
            }
        });

    }

    public List<ResourceBean> getDatas() {
        return mData;
    }


    // 删除和重新上传按钮点击事件
    public interface OnUploadClickListener<T> {
        /**
         * 删除上传记录
         */
        public void deleteUpload(int position, T t);

        /**
         * Receives the holder's adapter position at tap time and the bean stored at that position
         * in mData.
         */
        void onReupload(int index, T t);
    }

    // 点击事件监听
    public interface OnItemClickListener<T> {

        /**
         * 点击事件
         */
        public void onItemClick(View v, RecyclerView.ViewHolder holder, T t, int pos);

        /**
         * 长按事件
         */
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, T t, int pos);
    }

    /**
     * A null argument just empties the list; notifyDataSetChanged rebinds every visible row, which
     * applies the new statuses and listeners.
     */
    public void updateView(List<ResourceBean> resourceBeans) {
        mData.clear();
        if (resourceBeans != null) {
            mData.addAll(resourceBeans);
        }
        notifyDataSetChanged();
    }
}
