/*
 * Immutable event holding one home id, fixed at construction and read through getHomeId.
 */
package com.evrelin.homebox.eventbus;

public class CreateNewFamilyEvent
{
    private final String mHomeId;

    public CreateNewFamilyEvent(String homeId) {
        mHomeId = homeId;
    }

    public String getHomeId() {
        return mHomeId;
    }
}
