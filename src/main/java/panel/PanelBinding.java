/*
 * Binds the video screen's action row by looking up each button by id under the given root. The
 * root must be a LinearLayoutCompat, since bind casts it directly.
 */
package panel;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the included action row of the video screen (bindings_panel.xml): more, clip, audio and
 * subtitle delay, loop and keep buttons.
 */
public final class PanelBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialButton more;
    public final MaterialButton clip;
    public final MaterialButton audioDelay;
    public final MaterialButton subtitleDelay;
    public final MaterialButton loop;
    public final MaterialButton keep;

    public PanelBinding(LinearLayoutCompat root, MaterialButton more, MaterialButton clip, MaterialButton audioDelay, MaterialButton subtitleDelay, MaterialButton loop, MaterialButton keep) {
        this.root = root;
        this.more = more;
        this.clip = clip;
        this.audioDelay = audioDelay;
        this.subtitleDelay = subtitleDelay;
        this.loop = loop;
        this.keep = keep;
    }

    public static PanelBinding bind(View root) {
        // The root cast throws ClassCastException for any other view type; findChildViewById
        // returns null for an id it cannot find, leaving that field null instead of failing.
        return new PanelBinding((LinearLayoutCompat) root, button(root, R.id.video_more), button(root, R.id.video_clip), button(root, R.id.video_audio_delay), button(root, R.id.video_subtitle_delay), button(root, R.id.video_loop), button(root, R.id.video_keep));
    }

    /**
     * Searches only the root's descendants, so a button outside the included row is not found.
     */
    private static MaterialButton button(View root, int id) {
        return (MaterialButton) ViewBindings.findChildViewById(root, id);
    }

    @Override
    public View getRoot() {
        // Returns the row itself, which is what a host adds to or takes from its layout.
        return root;
    }
}
