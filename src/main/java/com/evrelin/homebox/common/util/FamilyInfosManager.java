/*
 * A singleton that holds two lists under one lock: the user's families as the server returned
 * them, and the families picked as upload targets. getAllFamilyFromUid refreshes the first list
 * from a server request. changeMyFamilyInfo applies quit, dissolve and rename events to both
 * lists. Getters hand out new lists that hold the same element objects, so a rename also shows up
 * in lists that callers copied earlier.
 */
package com.evrelin.homebox.common.util;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the signed-in user's families and the families picked as upload targets.
 */
public class FamilyInfosManager {

    private static final FamilyInfosManager INSTANCE = new FamilyInfosManager();

    /**
     * Both lists are only touched inside synchronized methods. Those methods lock on the same
     * instance, so the SDK callback thread and the UI thread do not interleave.
     */
    private final List<FamilyBaseInfo> allMyFamilys = new ArrayList<>();
    private final List<FamilyBean> selectFamilys = new ArrayList<>();

    private FamilyInfosManager() {
    }

    public static FamilyInfosManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the user's families; null clears them. */
    public synchronized void saveAllMyFamilys(List<? extends FamilyBaseInfo> familys) {
        // Replacing rather than merging means duplicates or stale families from an earlier fetch
        // never survive a save.
        allMyFamilys.clear();
        if (familys != null) {
            allMyFamilys.addAll(familys);
        }
    }

    /** A copy of the user's families, never null. */
    public synchronized List<FamilyBaseInfo> getAllMyFamilys() {
        // Only the list is copied. The FamilyBaseInfo objects are shared with the internal list.
        return new ArrayList<>(allMyFamilys);
    }

    /** Replaces the picked upload families; null clears them. */
    public synchronized void saveSelectFamilys(List<FamilyBean> familys) {
        selectFamilys.clear();
        if (familys != null) {
            selectFamilys.addAll(familys);
        }
    }

    /** A modifiable copy of the picked upload families, never null. */
    public synchronized List<FamilyBean> getSelectFamilys() {
        return new ArrayList<>(selectFamilys);
    }

    /**
     * Fetches the user's families from the server, keeps them on success and hands the answer on.
     * Returns the request id, for BelvilorSdk.cancelRequester.
     */
    public String getAllFamilyFromUid(String userId, final ApiCallback<HomeGetFamilyResponse> callback) {
        return BelvilorSdk.getInstance().userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int code, HomeGetFamilyResponse response) {
                // On failure or an empty response the old list is kept. The callback still gets
                // the raw result either way.
                if (success && response != null) {
                    // Called from the SDK's callback. It takes this instance's lock like the other
                    // synchronized methods.
                    saveAllMyFamilys(response.getHomeBaseInfoList());
                }
                if (callback != null) {
                    callback.onResponse(success, code, response);
                }
            }
        });
    }

    /** Applies a quit, dissolve or rename of a family to the kept lists. */
    public synchronized void changeMyFamilyInfo(EventBusManager.FamilyInfoChangeEventBus event) {
        if (event == null || event.getBean() == null) {
            return;
        }
        HomeModReqBean bean = event.getBean();
        String homeId = bean.getHomeId();
        // Quit and dissolve both remove the family everywhere. Iterator.remove is used because
        // removing from the list inside a for-each loop would throw
        // ConcurrentModificationException.
        if (event.getType() == EventBusManager.FamilyInfoChangeEventBus.TYPE_QUIT
                || event.getType() == EventBusManager.FamilyInfoChangeEventBus.TYPE_DISSOLVE) {
            Iterator<FamilyBaseInfo> all = allMyFamilys.iterator();
            while (all.hasNext()) {
                if (sameId(all.next().getHomeId(), homeId)) {
                    all.remove();
                }
            }
            Iterator<FamilyBean> selected = selectFamilys.iterator();
            while (selected.hasNext()) {
                if (sameId(selected.next().getHomeId(), homeId)) {
                    selected.remove();
                }
            }
        } else if (event.getType() == EventBusManager.FamilyInfoChangeEventBus.TYPE_MODIFY_NAME) {
            for (FamilyBaseInfo info : allMyFamilys) {
                if (sameId(info.getHomeId(), homeId)) {
                    // Renames the shared objects in place, so every copy returned earlier by the
                    // getters sees the new name too.
                    info.setHomeName(bean.getHomeName());
                }
            }
            for (FamilyBean info : selectFamilys) {
                if (sameId(info.getHomeId(), homeId)) {
                    info.setHomeName(bean.getHomeName());
                }
            }
        }
    }

    private static boolean sameId(String a, String b) {
        // A family with a null id never matches, and a null target id matches nothing.
        return a != null && a.equals(b);
    }
}
