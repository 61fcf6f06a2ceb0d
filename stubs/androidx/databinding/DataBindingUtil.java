// Stand-in for androidx.databinding's DataBindingUtil (not served here): only the default
// component, which nothing ever sets, so it is null as in the real library.
package androidx.databinding;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static Object getDefaultComponent() {
        return null;
    }
}
