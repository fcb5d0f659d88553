package com.evrelin.homebox.network.model.familycontributions;

/**
 * One row of a family's contribution list.
 */
public class ContributionVo {
}
