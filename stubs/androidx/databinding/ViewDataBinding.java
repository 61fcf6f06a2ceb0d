// Stand-in for androidx.databinding's ViewDataBinding (not served here). It holds the root view.
// No data-binding mapper is generated in this build, so inflating or binding through it throws.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        throw noMapper();
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        throw noMapper();
    }

    private static UnsupportedOperationException noMapper() {
        return new UnsupportedOperationException(
                "No data-binding mapper is generated in this build, so data-binding classes cannot be created");
    }
}
