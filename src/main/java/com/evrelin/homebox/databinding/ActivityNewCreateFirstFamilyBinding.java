/*
 * Abstract base whose generated implementation passes in the layout's views. The static inflate
 * and bind methods create it through ViewDataBinding for
 * R.layout.activity_new_create_first_family, using the default binding component unless one is
 * given. After that, callers reach each view directly through the public final fields.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Binding for activity_new_create_first_family: the product intro pager with its five indicators, the
 * family name field and its button. The view fields are set once in the constructor. It has no
 * bindable variables.
 */
public abstract class ActivityNewCreateFirstFamilyBinding extends ViewDataBinding {
  public final Button btnModifyFamilyName;

  public final EditText etFamilyName;

  public final ImageView iconBack;

  public final ImageView indicator00;

  public final ImageView indicator01;

  public final ImageView indicator02;

  public final ImageView indicator03;

  public final ImageView indicator04;

  public final ViewPager vpIntro;

  /**
   * Parameters come in alphabetical order of field name, and the implementation must cast its
   * slots in this same order; a different order would put a view in the wrong field or fail the
   * cast.
   */
  protected ActivityNewCreateFirstFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnModifyFamilyName, EditText etFamilyName, ImageView iconBack, ImageView indicator00, ImageView indicator01, ImageView indicator02, ImageView indicator03, ImageView indicator04, ViewPager vpIntro) {
    // _localFieldCount is the number of observable fields the implementation watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModifyFamilyName = btnModifyFamilyName;
    this.etFamilyName = etFamilyName;
    this.iconBack = iconBack;
    this.indicator00 = indicator00;
    this.indicator01 = indicator01;
    this.indicator02 = indicator02;
    this.indicator03 = indicator03;
    this.indicator04 = indicator04;
    this.vpIntro = vpIntro;
  }

  public static ActivityNewCreateFirstFamilyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root, if given, supplies the layout parameters, and with attachToRoot true it also becomes
    // the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCreateFirstFamilyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNewCreateFirstFamilyBinding>inflateInternal(inflater, R.layout.activity_new_create_first_family, root, attachToRoot, component);
  }

  public static ActivityNewCreateFirstFamilyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCreateFirstFamilyBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the root's layout attributes are not applied until it is added
    // to one.
    return ViewDataBinding.<ActivityNewCreateFirstFamilyBinding>inflateInternal(inflater, R.layout.activity_new_create_first_family, null, false, component);
  }

  public static ActivityNewCreateFirstFamilyBinding bind(View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCreateFirstFamilyBinding bind(View view, Object component) {
    // The view must be the root of an inflated activity_new_create_first_family layout.
    return (ActivityNewCreateFirstFamilyBinding)bind(component, view, R.layout.activity_new_create_first_family);
  }
}
