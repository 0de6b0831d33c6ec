/*
 * Keeps references to a list of label rows: one outer container plus six pairs of a row container
 * and its text view. The constructor sets each of them once into final fields. getRoot returns the
 * outer container for attaching to a parent, and the rows and texts are reached directly through
 * the fields to change their text or visibility.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ChipListBinding implements ViewBinding {

    public final LinearLayoutCompat root;

    /**
     * Parameters arrive as row and text pairs in layout order. rowSpare with text3 sits between
     * the second and third numbered rows, so after it the row numbers and text numbers no longer
     * match: row3 goes with text4 and row5 with text6.
     */
    public ChipListBinding(
            LinearLayoutCompat root,
            LinearLayoutCompat row1,
            MaterialTextView text1,
            LinearLayoutCompat row2,
            MaterialTextView text2,
            LinearLayoutCompat rowSpare,
            MaterialTextView text3,
            LinearLayoutCompat row3,
            MaterialTextView text4,
            LinearLayoutCompat row4,
            MaterialTextView text5,
            LinearLayoutCompat row5,
            MaterialTextView text6) {
        this.root = root;
        this.row1 = row1;
        this.text1 = text1;
        this.row2 = row2;
        this.text2 = text2;
        this.rowSpare = rowSpare;
        this.text3 = text3;
        this.row3 = row3;
        this.text4 = text4;
        this.row4 = row4;
        this.text5 = text5;
        this.row5 = row5;
        this.text6 = text6;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public final LinearLayoutCompat row1;
    public final MaterialTextView text1;
    public final LinearLayoutCompat row2;
    public final MaterialTextView text2;
    public final LinearLayoutCompat rowSpare;
    public final MaterialTextView text3;
    public final LinearLayoutCompat row3;
    public final MaterialTextView text4;
    public final LinearLayoutCompat row4;
    public final MaterialTextView text5;
    public final LinearLayoutCompat row5;
    public final MaterialTextView text6;
}
