// Stand-in for the Hyphenate IM SDK's EMConnectionListener: connection state of the chat service.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
