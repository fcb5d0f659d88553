/*
 * Response model that adds a list of strings and a PopListAttribute to the common ApiResponse
 * fields.
 */
package com.evrelin.homebox.network.model.poplist;

import com.evrelin.homebox.network.base.ApiResponse;

import java.util.List;

public class PopListResponse extends ApiResponse {

    /**
     * Null, not empty, when never set; the setter stores the given list reference, so later
     * changes to that list show through.
     */
    private List<String> popList;

    private PopListAttribute attribute;

    public List<String> getPopList() {
        return popList;
    }

    public void setPopList(List<String> popList) {
        this.popList = popList;
    }

    public PopListAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(PopListAttribute attribute) {
        this.attribute = attribute;
    }
}
