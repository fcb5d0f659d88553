package com.evrelin.homebox.albumnew.repository.net;

/**
 * Project: HomeBox
 * <p>
 * 说明: 请求结果
 */

public enum State {
    /**
     * Status of a request: finished, failed or still in progress.
     */
    SUCCESS,
    ERROR,
    LOADING
}
