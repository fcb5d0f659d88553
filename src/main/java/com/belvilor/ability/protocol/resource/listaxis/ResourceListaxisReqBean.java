package com.belvilor.ability.protocol.resource.listaxis;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源时间轴 请求参数
 */
public class ResourceListaxisReqBean extends JsonBean {

    /** 加载条数 */
    private int loadSize;

    /** 上一页最后一条id */
    private String lastId;

    /** 类型 */
    private int type;

    /** 访问权限 */
    private int visitType;

    /** 家庭id */
    private String homeId;

    /** 上传用户id */
    private String userId;

    /** 查询类型 */
    private String queryType;

    /** 相册类型 */
    private String albumType;

    /** 排序方式 */
    private int sortType;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("loadSize", getLoadSize());
            json.putOpt("lastId", getLastId());
            json.put("type", getType());
            json.put("visitType", getVisitType());
            json.putOpt("homeId", getHomeId());
            json.putOpt("userId", getUserId());
            json.putOpt("queryType", getQueryType());
            json.putOpt("albumType", getAlbumType());
            json.put("sortType", getSortType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setLoadSize(json.optInt("loadSize"));
        setLastId(obtString(json, "lastId"));
        setType(json.optInt("type"));
        setVisitType(json.optInt("visitType"));
        setHomeId(obtString(json, "homeId"));
        setUserId(obtString(json, "userId"));
        setQueryType(obtString(json, "queryType"));
        setAlbumType(obtString(json, "albumType"));
        setSortType(json.optInt("sortType"));
    }

    public int getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(int loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
