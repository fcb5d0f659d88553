/*
 * Presenter for the upload management screen. It keeps the context passed to the constructor and
 * the view handed to attachView. attachView has to be called before the view field is read,
 * because the field stays null until then.
 */
package com.evrelin.homebox.upload.presenter.upload.implement;

import android.content.Context;

import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.upload.presenter.upload.IUploadManagePresenter;
import com.evrelin.homebox.upload.view.upload.IUploadManageView;

public class UploadManagePresenterImple implements IUploadManagePresenter {
    private IUploadManageView iUploadManageView;
    private Context mContext;
    private static final String TAG = UploadManagePresenterImple.class.getSimpleName();

    public UploadManagePresenterImple(Context context){
        this.mContext = context;
    }

    @Override
    public void attachView(IView view) {
        // The cast throws ClassCastException when the view does not implement IUploadManageView.
        this.iUploadManageView = (IUploadManageView) view;
    }

    @Override
    public void upload() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }
}
