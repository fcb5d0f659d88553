/*
 * RecyclerView adapter that shows a row of avatars, one per drawable resource id in its list.
 * setData clears and refills its own list, then redraws all rows. Each holder keeps its single
 * image view, found once when the holder is created.
 */
package com.evrelin.homebox.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewMomentPraiseAdapter extends RecyclerView.Adapter<ViewMomentPraiseAdapter.MomentPraiseHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<Integer> data = new ArrayList<>();

    public ViewMomentPraiseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Integer> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MomentPraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_moment_praise, parent, false);
        return new MomentPraiseHolder(view);
    }

    @Override
    public void onBindViewHolder(MomentPraiseHolder holder, int position) {
        // Unboxes the stored Integer, which is the resource id the avatar displays.
        int item = (int) getItem(position);
        holder.rivAvatar.setImageResource(item);
    }

    public Object getItem(int position) {
        // Positions at or past the end yield null rather than an exception; for an eight-id list,
        // position 8 returns null.
        if (data == null || data.size() <= position) {
            return null;
        } else {
            return data.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the avatar view so binding avoids a lookup for each row.
     */
    public class MomentPraiseHolder extends RecyclerView.ViewHolder {
        private RoundImageView rivAvatar;

        public MomentPraiseHolder(View itemView) {
            super(itemView);
            rivAvatar = itemView.findViewById(R.id.item_moment_praise_riv_avatar);
        }

    }
}
