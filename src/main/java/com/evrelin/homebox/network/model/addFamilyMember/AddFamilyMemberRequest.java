/*
 * Request body built once through the constructor. All five values are strings, so passing them in
 * the wrong order still compiles; the order is homeId, userId, relation, agree, memberId.
 */
package com.evrelin.homebox.network.model.addFamilyMember;

/**
 * Answers a request to join a family: the family, the answering user, the member's relation code,
 * the decision ("1" agree, "0" ignore) and the user who asked to join.
 */
public class AddFamilyMemberRequest {

    private String homeId;

    private String userId;

    private String relation;

    private String agree;

    private String memberId;

    public AddFamilyMemberRequest(String homeId, String userId, String relation, String agree, String memberId) {
        this.homeId = homeId;
        this.userId = userId;
        this.relation = relation;
        this.agree = agree;
        this.memberId = memberId;
    }
}
