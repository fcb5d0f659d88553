/*
 * One contributor as Gson fills it. equals and hashCode use userId, userName and contribution
 * together, so two rows match only when all three agree, which lets lists of rows be compared or
 * put in sets. userId has no getter and is used only there.
 */
package com.evrelin.homebox.network.model.familycontributions;

import java.util.Objects;

/**
 * One row of a family's contribution list.
 */
public class ContributionVo {

    private String userId;

    private String userName;

    private int contribution;

    public String getUserName() {
        return userName;
    }

    public int getContribution() {
        return contribution;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContributionVo)) return false;
        ContributionVo that = (ContributionVo) o;
        return contribution == that.contribution && Objects.equals(userId, that.userId)
                && Objects.equals(userName, that.userName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userName, contribution);
    }
}
