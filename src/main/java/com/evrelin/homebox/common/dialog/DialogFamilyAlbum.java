/*
 * Shows a platform Dialog that slides up from the bottom, spans the full screen width and lists
 * FamilyBaseInfo entries in a vertical RecyclerView. The constructor first builds and styles the
 * dialog window. Only after that does it look up the RecyclerView inside the inflated layout,
 * attach a FamilyAlbumDialogAdapter built on the caller's list, and register an item listener on
 * that adapter. Callers control visibility through show, hide and dismiss, which all forward to
 * the one Dialog instance created here.
 */
package com.evrelin.homebox.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.dialog.FamilyAlbumDialogAdapter;
import com.evrelin.homebox.common.util.AppUtils;

import java.util.ArrayList;

public class DialogFamilyAlbum {
    /**
     * The constructor overwrites this initial empty list, so the field ends up holding whatever
     * reference the caller passed, including null.
     */
    private ArrayList<FamilyBaseInfo>  familyInfoList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FamilyAlbumDialogAdapter  adapter;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    private Dialog dialog;
    private  DialogCallback dialogcallback;

    public DialogFamilyAlbum(Context context, ArrayList<FamilyBaseInfo>  familyInfoList) {
        this.context = context;
        this.familyInfoList = familyInfoList;

        // The content view must be set here, before initRecycleViewData runs, or the RecyclerView
        // lookup in that method finds nothing.
        dialog = new Dialog(context, R.style.remind_dialog);
        dialog.setContentView(R.layout.dialog_family_album);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // getWindow can return null; the window styling is then skipped and the dialog uses its
        // theme's defaults.
        Window window = dialog.getWindow();
        if (window != null) {
            // layoutParams and window params
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawable(AppUtils.getDrawable(context, R.color.transparent));
            window.setGravity(Gravity.BOTTOM); // set dialog location
            // match_parent & wrap_content
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Edits to lp take effect only once they are written back with setAttributes.
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dg_multiple_animation);
        }

        // Order matters: initRecycleViewListener calls a method on the adapter, which exists only
        // after initRecycleViewData has run.
        initRecycleViewData();
        initRecycleViewListener();
    }

    private void initRecycleViewData() {
        recyclerView = dialog.findViewById(R.id.dialog_recycler_view);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FamilyAlbumDialogAdapter(familyInfoList, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list is not passed on, so the adapter keeps whatever entries it already has.
     */
    private void updateList(ArrayList<FamilyBaseInfo> familyInfoList ) {
        if (familyInfoList != null && familyInfoList.size() > 0 ) {
            adapter.updateView(familyInfoList);
        }
    }

    private void initRecycleViewListener() {
        adapter.setOnItemClickListener(new FamilyAlbumDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object object, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object object, int position) {
                return false;
            }
        });
    }




    public void setDialogCallback(DialogCallback callback) {
        this.dialogcallback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // hide keeps the dialog instance for a later show, while dismiss removes its window.
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface DialogCallback {
        void onChoose();
    }
}
