/*
 * Keeps a LinearLayoutCompat root with two text views and an image for one of two layout variants.
 * The overload used sets type to 0 or 1, and getRoot returns the same root for both.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class InfoBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    /**
     * Variant 0 lists both texts before the image. It differs from the other overload only in the
     * position of the AppCompatImageView parameter, which is what lets Java tell the two
     * constructors apart.
     */
    public InfoBinding(
            LinearLayoutCompat root,
            MaterialTextView text1,
            MaterialTextView text2,
            AppCompatImageView image) {
        this.type = 0;
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.image = image;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final AppCompatImageView image;

    /**
     * Variant 1 takes the image immediately after the root, then text1 and text2.
     */
    public InfoBinding(
            LinearLayoutCompat root,
            AppCompatImageView image,
            MaterialTextView text1,
            MaterialTextView text2) {
        this.type = 1;
        this.root = root;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }
}
