package app.fragment;

import android.view.View;
import android.view.ViewGroup;

import app.events.RunnableTask;

/**
 * The container of fragment views that animate in or out: an ended animation ends the view's
 * transition and completes the animation (RunnableTask 14).
 */
public final class ContainerEffects {
    public final ViewGroup container;

    public ContainerEffects(ViewGroup container) {
        this.container = container;
    }

    public void onAnimationEnd(View view, AnimationInfo info) {
        // Posted to the container rather than run at once, so the transition ends after the
        // current animation callback returns.
        container.post(new RunnableTask(14, this, view, info));
    }
}
