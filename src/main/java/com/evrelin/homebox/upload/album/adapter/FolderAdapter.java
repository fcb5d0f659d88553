/*
 * Binds Folder items to the rows of a popup list and remembers the chosen row in lastSelected.
 * getView fills each row from the folder's medias and shows the indicator only on the chosen row.
 * setSelectIndex moves the mark, and getSelectMedias returns the chosen folder's medias.
 * updateAdapter swaps the whole folder list, while lastSelected keeps its index.
 */
package com.evrelin.homebox.upload.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;

/**
 * The list of media folders in the picker's folder popup: cover, name and count, with the
 * chosen folder marked.
 */
public class FolderAdapter extends BaseAdapter {

    private ArrayList<Folder> folders;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts at 0, which for MediaLoader's lists is the folder of all media. getSelectMedias reads
     * folders.get(lastSelected), so the index must lie within the current list.
     */
    private int lastSelected = 0;

    public FolderAdapter(ArrayList<Folder> folders, Context context) {
        this.folders = folders;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Folder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row stores its ViewHolder as the tag and a reused row reads it
        // back, so findViewById runs once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.folders_view_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Folder folder = getItem(position);
        ArrayList<Media> medias = folder.getMedias();
        holder.name.setText(folder.name);
        // Concatenated to a String on purpose: setText with a bare int would be taken as a string
        // resource id.
        holder.size.setText(medias.size() + "");
        holder.indicator.setVisibility(lastSelected == position ? View.VISIBLE : View.INVISIBLE);
        if (medias.size() > 0) {
            // The cover is the folder's first media, which under MediaLoader's newest-first order
            // is the latest item. Nothing is loaded for an empty folder.
            Glide.with(mContext).load(Uri.parse("file://" + medias.get(0).path)).into(holder.cover);
        }
        return convertView;
    }

    public void updateAdapter(ArrayList<Folder> list) {
        this.folders = list;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int i) {
        // Returning early avoids redrawing the whole list when the chosen row is tapped again.
        if (lastSelected == i) {
            return;
        }
        lastSelected = i;
        notifyDataSetChanged();
    }

    public ArrayList<Media> getSelectMedias() {
        return folders.get(lastSelected).getMedias();
    }

    static class ViewHolder {
        ImageView cover;
        ImageView indicator;
        TextView name;
        TextView size;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.name);
            size = view.findViewById(R.id.size);
            indicator = view.findViewById(R.id.indicator);
        }
    }
}
