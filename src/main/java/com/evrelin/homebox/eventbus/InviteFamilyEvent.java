/*
 * Immutable event carrying a single home id, set once in the constructor.
 */
package com.evrelin.homebox.eventbus;

public class InviteFamilyEvent
{
    private final String mHomeId;

    public InviteFamilyEvent(String homeId) {
        mHomeId = homeId;
    }

    public String getHomeId() {
        return mHomeId;
    }
}
