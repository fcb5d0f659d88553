/*
 * Process-wide singleton that passes objects between callers by string key while holding them only
 * through weak references, so a stored object can be garbage-collected once nothing else refers to
 * it. The one instance is created the first time getIntence is called. A key must be saved before
 * getData reads it.
 */
package com.evrelin.homebox.base;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakDataHolder {
    /**
     * These key strings are instance fields, so they are read through the object returned by
     * getIntence.
     */
    public final String PICKER_ALBUM_RAW_ID =
            "picker.album.raw.id";

    public final String PICKER_FAMILY_FRIEND_RAW_ID =
            "picker.family.friend.raw.id";

    public final String PICKER_MY_FRIEND_RAW_ID =
            "picker.my.friend.raw.id";

    public final String PICKER_RECOMMEND_FRIEND_RAW_ID =
            "picker.recommend.friend.raw.id";

    public final String PICKER_CONTACT_REGISTER_RAW_ID =
            "picker.contact.register.raw.id";

    public final String PICKER_CONTACT_UNREGISTER_RAW_ID =
            "picker.contact.unregister.raw.id";

    private Map<String,WeakReference<Object>> saveData;
    private WeakDataHolder(){
        saveData =  new HashMap<>();
    }

    public static WeakDataHolder getIntence(){
        return WeakDataHolderManager.WEAK_DATA_HOLDER_MANAGER;
    }

    public void saveData(String key,Object data){
        saveData.put(key,new WeakReference<>(data));
    }

    public Object getData(String key){
        // Returns null once the stored object has been collected, and needs the key to have been
        // saved before, since an unknown key gives no reference to call get on.
        return saveData.get(key).get();
    }

    /**
     * Holder idiom: the class loader runs this static initializer once, on first access, so
     * concurrent first calls still share one instance.
     */
    private static class WeakDataHolderManager{
        private static final WeakDataHolder WEAK_DATA_HOLDER_MANAGER = new WeakDataHolder();
    }

}
