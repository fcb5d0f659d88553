/*
 * Declares four callbacks for network loss, server disconnect, user removal and login elsewhere.
 */
package com.evrelin.homebox.im.model.callback;

public interface IMConnectCallback {

    void onNetworkUnavailable();//无网络

    void onDisconnectService();//服务器断开连接

    void onUserRemove();//好友被删除

    void onUserLoginAnotherDevice();//异地登录
}
