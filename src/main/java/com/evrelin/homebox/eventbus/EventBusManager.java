/*
 * Groups event classes as static nested types, each a plain holder with no dispatch logic of its
 * own. Most are empty markers told apart only by their type. Others carry values that are either
 * fixed in the constructor or filled through setters before use. GestureTouch is the one class
 * with behaviour: it counts closing calls and reports when enough have built up.
 */
package com.evrelin.homebox.eventbus;

import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

import java.util.List;

public class EventBusManager {
    public static class UserInfoChangeEventBus {
    }

    public static class FamilyInfoChangeEventBus {
        private HomeModReqBean bean;
        /**
         * Meant to hold one of the TYPE_ constants below, but the constructor accepts any int
         * without checking it.
         */
        private int type;
        public static final int TYPE_QUIT = 1;
        public static final int TYPE_DISSOLVE = 2;
        public static final int TYPE_MODIFY_NAME = 3;

        public FamilyInfoChangeEventBus(HomeModReqBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        public HomeModReqBean getBean() {
            return bean;
        }

        public int getType() {
            return type;
        }
    }

    public static class AddFamilyEventBus {
    }

    public static class InviteFamilyEventBus{

    }

    public static class DeleteFamilyEventBus {
    }

    public static class ApplicationInfoChangeEventBus {
    }

    public static class PersonalInfoChangeEventBus {
    }

    public static class FriendListChangeEventBus {
    }

    public static class HomepageLoadFinishEvent {

    }

    public static class HomepagePauseVideoEventBus {

    }

    public static class HomepagePlayVideoEventBus {

    }

    /**
     * Mutable holder whose fields start as null and false. A receiver sees a null list if
     * setUploadDataList was never called.
     */
    public static class UploadInfoEventBus {
        private List<ResourceBean> uploadDataList;
        private boolean isOk;

        public List<ResourceBean> getUploadDataList() {
            return uploadDataList;
        }

        public void setUploadDataList(List<ResourceBean> uploadDataList) {
            this.uploadDataList = uploadDataList;
        }

        public boolean isOk() {
            return isOk;
        }

        public void setOk(boolean ok) {
            isOk = ok;
        }
    }

    public static class UploadSucceedEventBus {

        private boolean isOk;

        public boolean isOk() {
            return isOk;
        }

        public void setOk(boolean ok) {
            isOk = ok;
        }
    }

    public static class DeleteLocalPhoto {
        private MyDynInfoBean dynInfo;

        public DeleteLocalPhoto(MyDynInfoBean dynInfo) {
            this.dynInfo = dynInfo;
        }

        public MyDynInfoBean getDynInfo() {
            return dynInfo;
        }
    }

    public static class FreshAlbumByHomeId {
        private String changFamilyId;

        public FreshAlbumByHomeId(String changFamilyId) {
            this.changFamilyId = changFamilyId;
        }

        public String getChangFamilyId() {
            return changFamilyId;
        }
    }

    /**
     * Counts transitions to closed: each setOpen(false) adds one, and canClose reports true once
     * TOTAL_COUNT (two) have built up. For example, two setOpen(false) calls give count 2, so
     * canClose returns true and resets count to 0. An immediate second canClose then returns
     * false.
     */
    public static class GestureTouch{
        private boolean open;
        public static final int TOTAL_COUNT = 2;
        private int count=0;

        public boolean getOpen(){
            return open;
        }

        /**
         * Returns this so calls can be chained. setOpen(true) changes only the flag and leaves the
         * count as it was.
         */
        public GestureTouch setOpen(boolean open) {
            this.open=open;
            if(!open){
                count++;
            }
            return this;
        }

        public boolean canClose(){
            boolean canClose =  count>=TOTAL_COUNT;
            // Resetting only on success means repeated false results leave the count in place for
            // the next closing call.
            if(canClose){
                count=0;
            }
            return canClose;
        }

    }

    /**
     * Immutable pair of a dyn id and an int position, both set at construction.
     */
    public static class DeleteDynSuccessEvent {
        private final String mDynId;
        private final int mPos;

        public DeleteDynSuccessEvent(String dynId, int pos) {
            mDynId = dynId;
            mPos = pos;
        }

        public String getDynId() {
            return mDynId;
        }

        public int getPos() {
            return mPos;
        }
    }
}
