/*
 * Body that names the family whose contributions are asked for.
 */
package com.evrelin.homebox.network.model.familycontributions;

public class FamilyContributionRequest {

    private String homeId;

    public FamilyContributionRequest(String homeId) {
        this.homeId = homeId;
    }
}
