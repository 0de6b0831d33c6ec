package dialogs;

import com.fongmi.android.tv.bean.Live;

/**
 * The live source picker; callback hears the chosen live. Its list comes with the live issue.
 */
public abstract class LiveDialog extends f0.n_2 {

    public Callback callback;

    /** Told which live was chosen. */
    public interface Callback {
        void select(Live live);
    }
}
