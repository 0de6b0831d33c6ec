/*
 * Holds a LinearLayoutCompat root, a ShapeableImageView and two text views for one of two layout
 * variants. The constructor that is called sets type to 0 or 1, and getRoot returns the same root
 * either way.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageTextBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    /**
     * Variant 0 takes its views in the order text1, image, text2.
     */
    public ImageTextBinding(
            LinearLayoutCompat root,
            MaterialTextView text1,
            ShapeableImageView image,
            MaterialTextView text2) {
        this.type = 0;
        this.root = root;
        this.text1 = text1;
        this.image = image;
        this.text2 = text2;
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
    public final ShapeableImageView image;
    public final MaterialTextView text2;

    /**
     * Variant 1 takes the image right after the root. Its signature differs from the other
     * overload only in where ShapeableImageView appears, which is how Java picks between the two
     * constructors.
     */
    public ImageTextBinding(
            LinearLayoutCompat root,
            ShapeableImageView image,
            MaterialTextView text1,
            MaterialTextView text2) {
        this.type = 1;
        this.root = root;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }
}
