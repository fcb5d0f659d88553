// Stand-in for the AddApp pickers' SinglePicker: the items to pick one from, the selected one, and the listener
// told of the pick.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    protected final Activity activity;
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items.addAll(Arrays.asList(items));
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Selects the first item equal to the given one; an item not in the list leaves the selection alone. */
    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    /**
     * Only stored, and nothing in this stub calls it; the AddApp SinglePicker calls it when the
     * user confirms a pick.
     */
    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }
}
