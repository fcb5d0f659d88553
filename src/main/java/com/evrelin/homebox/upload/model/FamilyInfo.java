package com.evrelin.homebox.upload.model;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The families the upload screen offers, and whether their list is unfolded (up) or shows only
 * the first three rows.
 */
public class FamilyInfo {

    private List<FamilyBaseInfo> familyList = new ArrayList<>();
    private boolean up;

    public List<FamilyBaseInfo> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<FamilyBaseInfo> familyList) {
        this.familyList = familyList;
    }

    public boolean getUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    /**
     * Moves the selected families (matched by home id) to the top of the list, in the order of
     * the selection, so they stay visible when the list is folded. The list is sorted in place.
     */
    public void updateFamilySort(List<? extends FamilyBaseInfo> selectFamilys) {
        if (familyList == null || selectFamilys == null) {
            return;
        }
        int insertAt = 0;
        for (FamilyBaseInfo select : selectFamilys) {
            for (int i = insertAt; i < familyList.size(); i++) {
                FamilyBaseInfo family = familyList.get(i);
                if (family.getHomeId() != null && family.getHomeId().equals(select.getHomeId())) {
                    familyList.remove(i);
                    familyList.add(insertAt, family);
                    insertAt++;
                    break;
                }
            }
        }
    }
}
