/*
 * Holds one row of the belvilor_dynamic table as a plain object that UserDBManager fills from a
 * cursor and reads back when binding SQL arguments. The string getters replace any value that
 * StringUtil.isEmpty flags with "", so callers and SQL binding get an empty string instead of the
 * stored value.
 */
package com.belvilor.ability.db;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

/**
 * Local record of one dynamic-issue task, one field per column of the belvilor_dynamic table in
 * HomeBoxDB.
 */
public class DynamicIssueBean extends JsonBean {

    // 申请ID
    private int taskid;
    // 用户ID
    private String userid;

    // 处理状态
    private int status;
    // 进度
    private int progress;
    // bundle
    private String bundle;

    // 备用字段
    private String temp1;
    private String temp2;

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    /**
     * Returns "" for whatever StringUtil.isEmpty flags, so insertDynamicIssue binds a string to
     * the NOT NULL userid column. The bundle, temp1 and temp2 getters follow the same pattern.
     */
    public String getUserid() {
        if (StringUtil.isEmpty(userid)) {
            return "";
        }
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getBundle() {
        if (StringUtil.isEmpty(bundle)) {
            return "";
        }
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getTemp1() {
        if (StringUtil.isEmpty(temp1)) {
            return "";
        }
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        if (StringUtil.isEmpty(temp2)) {
            return "";
        }
        return temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    /**
     * Prints the raw fields rather than the getters, so an unset string shows as null here while
     * its getter returns "".
     */
    @Override
    public String toString() {
        return "DynamicIssueBean{" +
                "taskid=" + taskid +
                ", userid='" + userid + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                ", bundle='" + bundle + '\'' +
                ", temp1='" + temp1 + '\'' +
                ", temp2='" + temp2 + '\'' +
                '}';
    }
}
