/*
 * Extends the family info type with a nullable selection flag and lets it travel through JSON and
 * Android Parcels. toJson and parseFrom add the flag on top of the parent's fields. toFamilyBean
 * copies a base record into a new selectable one. writeToParcel and the Parcel constructor move
 * the same ten fields in one fixed order.
 */
package com.evrelin.homebox.homepage.comments;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyBean extends FamilyBaseInfo implements Parcelable {
    /**
     * Null until set; readers should go through getSelect, which maps null to false.
     */
    private Boolean isSelect;

    public Boolean getSelect() {
        if (isSelect == null) {
            return false;
        } else {
            return isSelect;
        }
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Writes the flag through getSelect, so a flag that was never set appears as false in the
     * JSON.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("isSelect", getSelect());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);
        // optBoolean returns false when the key is missing or not a boolean, so JSON without
        // isSelect parses as unselected.
        boolean isSelected = jsonObject.optBoolean("isSelect");
        setSelect(isSelected);
    }

    /**
     * Copies nine base fields one by one; any base field not listed here keeps its default value
     * in the copy.
     */
    public static FamilyBean toFamilyBean(FamilyBaseInfo familyBaseInfo, boolean isSelect) {
        FamilyBean familyBean = new FamilyBean();
        familyBean.setSelect(isSelect);
        familyBean.setBackground(familyBaseInfo.getBackground());
        familyBean.setDevCount(familyBaseInfo.getDevCount());
        familyBean.setHomeAvatar(familyBaseInfo.getHomeAvatar());
        familyBean.setHomeId(familyBaseInfo.getHomeId());
        familyBean.setHomeName(familyBaseInfo.getHomeName());
        familyBean.setImGroupId(familyBaseInfo.getImGroupId());
        familyBean.setMemberCount(familyBaseInfo.getMemberCount());
        familyBean.setPhotoCount(familyBaseInfo.getPhotoCount());
        familyBean.setVideoCount(familyBaseInfo.getVideoCount());
        return familyBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null flag survive the round trip. The field order here must match the
        // Parcel constructor exactly, because Parcel reads are positional.
        dest.writeValue(this.isSelect);
        dest.writeString(this.homeId);
        dest.writeString(this.homeName);
        dest.writeString(this.homeAvatar);
        dest.writeString(this.background);
        dest.writeString(this.imGroupId);
        dest.writeInt(this.photoCount);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.devCount);
    }

    public FamilyBean() {
    }

    protected FamilyBean(Parcel in) {
        this.isSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.homeId = in.readString();
        this.homeName = in.readString();
        this.homeAvatar = in.readString();
        this.background = in.readString();
        this.imGroupId = in.readString();
        this.photoCount = in.readInt();
        this.videoCount = in.readInt();
        this.memberCount = in.readInt();
        this.devCount = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<FamilyBean> CREATOR = new Creator<FamilyBean>() {
        @Override
        public FamilyBean createFromParcel(Parcel source) {
            return new FamilyBean(source);
        }

        @Override
        public FamilyBean[] newArray(int size) {
            return new FamilyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
