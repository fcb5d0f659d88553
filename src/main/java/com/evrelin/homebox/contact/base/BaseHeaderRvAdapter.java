/*
 * Adapter base that places mHeadSize header positions ahead of the data rows when a header view is
 * set. It shifts positions so subclasses see only data indices. Subclasses supply getDataCount,
 * createHolderView and bindHolderView, and may override getDataViewType.
 */
package com.evrelin.homebox.contact.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 目前适用于RecycleView
 */
public abstract class BaseHeaderRvAdapter extends RecyclerView.Adapter<BaseHeaderRvAdapter.BaseViewHolder> {
    /**
     * Reserved view type for header rows, so subclass view types should avoid -1.
     */
    private static final int HEAD = -1;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mHeadSize = 0;
    protected View mHeadView;

    public BaseHeaderRvAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With mHeadSize 1 and a header view set, position 0 is the header and position 3 maps to
        // data position 2. Without a header view, mHeadSize is ignored.
        if(mHeadView != null && position < mHeadSize){
            return HEAD;
        }
        return getDataViewType(position - (mHeadView == null ? 0 : mHeadSize));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == HEAD){
            // Header rows wrap the single mHeadView instance rather than inflating a new view.
            return new BaseViewHolder(mHeadView);
        }
        return createHolderView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (getItemViewType(position) != HEAD) {
            int pos = position - (mHeadView == null ? 0 : mHeadSize);
            bindHolderView(holder, pos);
        }
    }


    @Override
    public int getItemCount() {
        int size = getDataCount();
        if(mHeadView != null){
            size += mHeadSize;
        }
        return size;
    }

    protected abstract int getDataCount();

    protected abstract BaseViewHolder createHolderView(ViewGroup parent, int viewType);

    protected abstract void bindHolderView(BaseViewHolder holder, int position);

    protected int getDataViewType(int position){
        return 0;
    }

    public void setmHeadSize(int mHeadSize) {
        this.mHeadSize = mHeadSize;
    }
    public int getmHeadSize(){
        return mHeadSize;
    }
    public void setmHeadView(View mHeadView) {
        this.mHeadView = mHeadView;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public View content;
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
