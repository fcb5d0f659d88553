/*
 * Shows each string of a fixed array as one RecyclerView row, inflating item_setting_hotquestion
 * for every holder and writing the string at the bound position into its tv_hotQuestion text view.
 */
package com.evrelin.homebox.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class HotQuestionAdapter extends RecyclerView.Adapter<HotQuestionAdapter.ViewHolder> {
    private String[] mDatas;
    private LayoutInflater mInflater;

    public HotQuestionAdapter(Context context, String[] datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_setting_hotquestion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so this index stays within the
        // array.
        holder.mQuestion.setText(mDatas[position]);

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so binding never reads from it.
        return mDatas != null ? mDatas.length : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mQuestion;

        public ViewHolder(View view) {
            super(view);
            mQuestion = (TextView) view.findViewById(R.id.tv_hotQuestion);
        }
    }
}
