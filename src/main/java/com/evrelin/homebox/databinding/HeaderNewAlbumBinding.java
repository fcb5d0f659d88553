/*
 * Gives typed access to the header_new_album layout and two bindable inputs, a list of AlbumTime
 * and a family name. The layout holds a family info row, a view named line, a SortTypeView, an
 * UploadMorePictureView and a nested LayoutFamilyInfoBinding for an included layout. The static
 * inflate and bind factories all resolve R.layout.header_new_album. The subclass uses albumTimes
 * to toggle orderBy and forwards familyName into the nested binding.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.album.view.SortTypeView;
import com.evrelin.homebox.album.view.UploadMorePictureView;

import java.util.List;

public abstract class HeaderNewAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutFamilyInfo;

  @NonNull
  public final View line;

  @NonNull
  public final SortTypeView orderBy;

  /**
   * This is the binding of the included layout, not a plain view; it has its own variables and its
   * own pending state.
   */
  @NonNull
  public final LayoutFamilyInfoBinding rlInfo;

  @NonNull
  public final UploadMorePictureView uploadMore;

  /**
   * The subclass uses only its size: a null or empty list hides orderBy.
   */
  @Bindable
  protected List<AlbumTime> mAlbumTimes;

  /**
   * The subclass passes this value down to rlInfo instead of showing it in a view of this layout.
   */
  @Bindable
  protected String mFamilyName;

  protected HeaderNewAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutFamilyInfo, View line, SortTypeView orderBy, LayoutFamilyInfoBinding rlInfo,
      UploadMorePictureView uploadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFamilyInfo = layoutFamilyInfo;
    this.line = line;
    this.orderBy = orderBy;
    this.rlInfo = rlInfo;
    // Records this binding as the container of rlInfo, so rlInfo's rebind requests are routed
    // through this binding.
    setContainedBinding(this.rlInfo);
    this.uploadMore = uploadMore;
  }

  public abstract void setAlbumTimes(List<AlbumTime> albumTimes);

  public List<AlbumTime> getAlbumTimes() {
    return mAlbumTimes;
  }

  /**
   * The subclass marks the name dirty; the nested binding receives it on the next pass.
   */
  public abstract void setFamilyName(String familyName);

  public String getFamilyName() {
    return mFamilyName;
  }

  @NonNull
  public static HeaderNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater applies the parent's layout params
    // without adding the header.
    return ViewDataBinding.<HeaderNewAlbumBinding>inflateInternal(inflater, R.layout.header_new_album, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderNewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderNewAlbumBinding>inflateInternal(inflater, R.layout.header_new_album, null, false, component);
  }

  public static HeaderNewAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderNewAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated header_new_album layout.
    return (HeaderNewAlbumBinding)bind(component, view, R.layout.header_new_album);
  }
}
