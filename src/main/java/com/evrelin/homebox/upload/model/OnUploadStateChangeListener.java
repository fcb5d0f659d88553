/*
 * Callback through which an upload container reports one resource together with its finished
 * count.
 */
package com.evrelin.homebox.upload.model;

import com.belvilor.ability.protocol.issue.ResourceBean;

/**
 * Told when one resource of the running upload changes state; currIndex counts the resources
 * finished so far.
 */
public interface OnUploadStateChangeListener {

    void onUploadStateChange(ResourceBean resourceBean, int currIndex);
}
