/*
 * Result code plus the contribution rows in the order sent; the list is null when the server sends
 * none.
 */
package com.evrelin.homebox.network.model.familycontributions;

import com.evrelin.homebox.network.base.ApiResponse;

import java.util.List;

public class FamilyContributionResponse extends ApiResponse {

    private List<ContributionVo> contributions;

    public List<ContributionVo> getContributions() {
        return contributions;
    }
}
