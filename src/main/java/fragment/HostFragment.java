package fragment;

/**
 * A fragment hosted in the app's fragment lists.
 */
public interface HostFragment {
}
