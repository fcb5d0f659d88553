/*
 * ListView adapter for comment rows: each map supplies a user label and a text comment, or, when
 * desc is missing, the row shows an audio view instead. Rows are recycled through convertView. A
 * holder stored in the view's tag means child lookups happen only when a row is first inflated.
 */
package com.evrelin.homebox.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.widget.ViewAudioInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewMomentCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Map<String, Object>> data;

    public ViewMomentCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    public void setData(List<Map<String, Object>> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> item = (Map<String, Object>) getItem(position);
        CommentViewHolder holder;
        // A fresh row gets its holder built and tagged; a recycled row returns the holder that was
        // set when it was created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_moment_comment, null, false);
            holder = new CommentViewHolder();
            holder.tvUser = convertView.findViewById(R.id.item_moment_comment_tv_user);
            holder.tvComment = convertView.findViewById(R.id.item_moment_comment_tv_comment);
            holder.viewAudio = convertView.findViewById(R.id.item_moment_comment_view_audio);
            convertView.setTag(holder);
        }else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        holder.tvUser.setText((String) item.get("user")+"：");
        // Both views' visibility is set in each branch because a recycled row may still carry the
        // state of the comment it last showed.
        if (item.get("desc") != null){
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.viewAudio.setVisibility(View.GONE);
            holder.tvComment.setText((String) item.get("desc"));
        }else {
            // A map with no desc key, like the second sample comment in ViewMomentCommentPraise,
            // is shown as an audio comment.
            holder.tvComment.setVisibility(View.GONE);
            holder.viewAudio.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    private class CommentViewHolder {
        private TextView tvUser;

        private TextView tvComment;
        private ViewAudioInfo viewAudio;
    }
}
