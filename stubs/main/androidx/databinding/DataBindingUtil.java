// Stand-in for the data binding runtime's DataBindingUtil: inflates a layout (or takes an inflated view) and
// hands its root to the generated mapper, which builds the binding class for the layout's tag.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;
    /**
     * Always null in this stub, which has no setDefaultComponent; the real DataBindingUtil lets an
     * app set a default component.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            sMapper = new DataBinderMapperImpl();
        }
        return sMapper;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        int before = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only one added view is bound, so a layout whose merge root adds several children gets a
        // binding for just one of them; the real DataBindingUtil binds all the added children
        // together through the View[] getDataBinder.
        if (attachToParent && parent != null) {
            // inflate returned the parent: the layout's root is the child just added
            view = parent.getChildAt(before);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(component, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) mapper().getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) mapper().getDataBinder(component, root, layoutId);
    }
}
