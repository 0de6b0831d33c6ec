package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility description of one virtual view.
 */
public class NodeInfo extends AccessibilityNodeInfoCompat {

    /**
     * Wraps the platform node, so changes made here reach info itself.
     */
    public NodeInfo(AccessibilityNodeInfo info) {
        super(info);
    }
}
