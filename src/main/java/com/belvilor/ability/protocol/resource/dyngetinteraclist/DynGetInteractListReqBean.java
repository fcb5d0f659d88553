/*
 * Holds the five string inputs of an interaction-list query: a dynamic id, a type, a page size and
 * the last comment and praise ids. It adds no JSON mapping of its own;
 * DynGetInteractListRequest.toJson reads each getter and writes the value at the top level of the
 * request under the same key.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.base.bean.json.JsonBean;

public class DynGetInteractListReqBean extends JsonBean {

    private String dynId; //动态id
    private String type;  //获取类型
    /**
     * Kept as a string and copied into the request unchanged, so no numeric check happens here.
     */
    private String loadSize; //每页分页大小
    private String commentLastId; //评论最后一个id
    private String praiseLastId; //点赞最后一个id

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getCommentLastId() {
        return commentLastId;
    }

    public void setCommentLastId(String commentLastId) {
        this.commentLastId = commentLastId;
    }

    public String getPraiseLastId() {
        return praiseLastId;
    }

    public void setPraiseLastId(String praiseLastId) {
        this.praiseLastId = praiseLastId;
    }
}
