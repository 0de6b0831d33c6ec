/*
 * Accessibility node provider that forwards node creation, focus lookup and action handling for
 * virtual view ids to one ViewDelegate, adding no logic of its own.
 */
package accessibility;

import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import app.view.ViewDelegate;

/**
 * An accessibility node provider whose nodes, focus and actions come from a ViewDelegate.
 */
public class NodeProviderBase extends AccessibilityNodeProviderCompat {
    public final ViewDelegate delegate;

    public NodeProviderBase(ViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // The node for a virtual view id is whatever delegate.getAnimatorFor returns, null
        // included.
        return delegate.getAnimatorFor(virtualViewId);
    }

    @Override
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return delegate.getDecorationFor(focus);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean is returned unchanged as whether the action was handled.
        return delegate.performAccessibilityAction(virtualViewId, action, arguments);
    }
}
