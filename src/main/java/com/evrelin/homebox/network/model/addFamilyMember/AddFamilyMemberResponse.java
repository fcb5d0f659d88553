/*
 * Adds nothing to the common result code and description.
 */
package com.evrelin.homebox.network.model.addFamilyMember;

import com.evrelin.homebox.network.base.ApiResponse;

public class AddFamilyMemberResponse extends ApiResponse {
}
