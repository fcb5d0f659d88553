/*
 * Base type for R.layout.view_video_view. It gives direct access to a TextureView, a thumbnail
 * ImageView and a centre play ImageView, and a RelativeLayout row holding a play ImageView, a
 * SeekBar and a progress TextView. It also exposes a BothLineProgress and a FrameLayout holding an
 * animated ImageView. It declares no bindable variables, so callers drive these views themselves.
 * The static inflate overloads load the layout into a parent or detached, bind wraps an existing
 * view, and the overloads without a component forward DataBindingUtil's default component.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.BothLineProgress;

public abstract class ViewVideoViewBinding extends ViewDataBinding {
  public final ImageView imgCenterPlay;

  public final ImageView imgThumb;

  public final ImageView ivPlay;

  public final RelativeLayout layoutVideoProgress;

  public final ImageView loadingImgAnim;

  public final FrameLayout loadingLayoutAnim;

  public final BothLineProgress loadingLine;

  public final TextView tvVideoProgress;

  public final TextureView videoContainer;

  public final SeekBar videoSeekBar;

  /**
   * The ten views are stored in the given parameter order. A subclass that swapped two arguments
   * of the same type, such as two of the four ImageViews, would still compile but would wire the
   * wrong view to the field.
   */
  protected ViewVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCenterPlay, ImageView imgThumb, ImageView ivPlay,
      RelativeLayout layoutVideoProgress, ImageView loadingImgAnim, FrameLayout loadingLayoutAnim,
      BothLineProgress loadingLine, TextView tvVideoProgress, TextureView videoContainer,
      SeekBar videoSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCenterPlay = imgCenterPlay;
    this.imgThumb = imgThumb;
    this.ivPlay = ivPlay;
    this.layoutVideoProgress = layoutVideoProgress;
    this.loadingImgAnim = loadingImgAnim;
    this.loadingLayoutAnim = loadingLayoutAnim;
    this.loadingLine = loadingLine;
    this.tvVideoProgress = tvVideoProgress;
    this.videoContainer = videoContainer;
    this.videoSeekBar = videoSeekBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned root is left
   * unattached.
   */
  public static ViewVideoViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewVideoViewBinding>inflateInternal(inflater, R.layout.view_video_view, root, attachToRoot, component);
  }

  /**
   * Returns a root with no parent, which the caller must attach itself.
   */
  public static ViewVideoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewVideoViewBinding>inflateInternal(inflater, R.layout.view_video_view, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static ViewVideoViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoViewBinding bind(View view, Object component) {
    return (ViewVideoViewBinding)bind(component, view, R.layout.view_video_view);
  }
}
