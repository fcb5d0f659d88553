// Stand-in for the Hyphenate IM SDK's EMGroupManager: groups and their members are kept by the
// project's own server, so the in-memory chat service has no group list to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * The SDK's loadAllGroups loads the groups saved in its local database into memory.
     */
    public void loadAllGroups() {
        // Group conversations are created by the chat manager as messages come; nothing is cached.
    }
}
