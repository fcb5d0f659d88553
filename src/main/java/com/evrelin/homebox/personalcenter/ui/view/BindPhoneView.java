/*
 * Callbacks the implementing view receives for binding, replacing and untying a phone.
 */
package com.evrelin.homebox.personalcenter.ui.view;

import com.evrelin.homebox.base.IView;

public interface BindPhoneView extends IView
{
    void onBindPhone();
    void onReplacePhone();
    void onUntyingPhone();
}
