/*
 * RecyclerView adapter that shows one card per map, filling an avatar, a name and a description
 * from the map's keys. setData replaces the whole list and redraws every row. Each holder caches
 * the row's child views once, so binding only sets content. getItem checks the position against
 * the list size before reading from it.
 */
package com.evrelin.homebox.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MomentMayKonwAdapter extends RecyclerView.Adapter<MomentMayKonwAdapter.MomentMayKnowHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<Map<String, Object>> data = new ArrayList<>();

    public MomentMayKonwAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list after clearing it, so repeated calls replace
     * the cards rather than append to them; a null argument makes addAll throw.
     */
    public void setData(List<Map<String, Object>> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MomentMayKnowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_moment_may_know_people, parent, false);
        return new MomentMayKnowHolder(view);
    }

    @Override
    public void onBindViewHolder(MomentMayKnowHolder holder, int position) {
        // Each map must hold an Integer drawable resource id under drawable and Strings under name
        // and desc; a missing drawable fails when it is unboxed to int.
        Map<String, Object> item = (Map<String, Object>) getItem(position);
        holder.rivAvatar.setImageResource((int) item.get("drawable"));
        holder.tvName.setText((String) item.get("name"));
        holder.tvDesc.setText((String) item.get("desc"));
    }

    public Object getItem(int position) {
        // Returns null instead of throwing for any position at or past the end; for example,
        // position 8 in an eight-item list gives null.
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

    public class MomentMayKnowHolder extends RecyclerView.ViewHolder {
        private RoundImageView rivAvatar;

        private TextView tvName;

        private TextView tvDesc;

        private FrameLayout flAdd;

        public MomentMayKnowHolder(View itemView) {
            super(itemView);
            rivAvatar = itemView.findViewById(R.id.item_moment_may_know_people_riv_avatar);
            tvName = itemView.findViewById(R.id.item_moment_may_know_people_tv_name);
            tvDesc = itemView.findViewById(R.id.item_moment_may_know_people_tv_desc);
            flAdd = itemView.findViewById(R.id.item_moment_may_know_people_fl_add);
        }

    }
}
