/*
 * Exposes twenty-one numbered rows beneath a LinearLayoutCompat root, each a LinearLayoutCompat
 * container paired with the MaterialTextView that shows its value. The pairs are separate final
 * fields rather than an array, so code that treats rows alike must name each field. Adding a row
 * means a new pair of fields, two constructor parameters and two assignments. getRoot returns the
 * root for RootBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import core.RootBinding;

public final class ValueRowsBinding implements RootBinding {

    public final LinearLayoutCompat root;
    /**
     * Fields follow the pattern rowN for the container and rowNValue for its text, with N running
     * from 1 to 21 without gaps.
     */
    public final LinearLayoutCompat row1;
    public final MaterialTextView row1Value;
    public final LinearLayoutCompat row2;
    public final MaterialTextView row2Value;
    public final LinearLayoutCompat row3;
    public final MaterialTextView row3Value;
    public final LinearLayoutCompat row4;
    public final MaterialTextView row4Value;
    public final LinearLayoutCompat row5;
    public final MaterialTextView row5Value;
    public final LinearLayoutCompat row6;
    public final MaterialTextView row6Value;
    public final LinearLayoutCompat row7;
    public final MaterialTextView row7Value;
    public final LinearLayoutCompat row8;
    public final MaterialTextView row8Value;
    public final LinearLayoutCompat row9;
    public final MaterialTextView row9Value;
    public final LinearLayoutCompat row10;
    public final MaterialTextView row10Value;
    public final LinearLayoutCompat row11;
    public final MaterialTextView row11Value;
    public final LinearLayoutCompat row12;
    public final MaterialTextView row12Value;
    public final LinearLayoutCompat row13;
    public final MaterialTextView row13Value;
    public final LinearLayoutCompat row14;
    public final MaterialTextView row14Value;
    public final LinearLayoutCompat row15;
    public final MaterialTextView row15Value;
    public final LinearLayoutCompat row16;
    public final MaterialTextView row16Value;
    public final LinearLayoutCompat row17;
    public final MaterialTextView row17Value;
    public final LinearLayoutCompat row18;
    public final MaterialTextView row18Value;
    public final LinearLayoutCompat row19;
    public final MaterialTextView row19Value;
    public final LinearLayoutCompat row20;
    public final MaterialTextView row20Value;
    public final LinearLayoutCompat row21;
    /**
     * This is the last pair. The count of twenty-one is not stored anywhere in this class; it
     * exists only in the field names.
     */
    public final MaterialTextView row21Value;

    /**
     * After the root, the forty-three parameters alternate LinearLayoutCompat and
     * MaterialTextView. A shift by one position breaks the alternation and fails to compile, but a
     * shift by two does not: passing row3 and row3Value in the row2 slots compiles and binds row
     * 2's fields to row 3's views. root and row1 share a type, so swapping them also compiles. No
     * argument is checked for null.
     */
    public ValueRowsBinding(
        LinearLayoutCompat root,
        LinearLayoutCompat row1,
        MaterialTextView row1Value,
        LinearLayoutCompat row2,
        MaterialTextView row2Value,
        LinearLayoutCompat row3,
        MaterialTextView row3Value,
        LinearLayoutCompat row4,
        MaterialTextView row4Value,
        LinearLayoutCompat row5,
        MaterialTextView row5Value,
        LinearLayoutCompat row6,
        MaterialTextView row6Value,
        LinearLayoutCompat row7,
        MaterialTextView row7Value,
        LinearLayoutCompat row8,
        MaterialTextView row8Value,
        LinearLayoutCompat row9,
        MaterialTextView row9Value,
        LinearLayoutCompat row10,
        MaterialTextView row10Value,
        LinearLayoutCompat row11,
        MaterialTextView row11Value,
        LinearLayoutCompat row12,
        MaterialTextView row12Value,
        LinearLayoutCompat row13,
        MaterialTextView row13Value,
        LinearLayoutCompat row14,
        MaterialTextView row14Value,
        LinearLayoutCompat row15,
        MaterialTextView row15Value,
        LinearLayoutCompat row16,
        MaterialTextView row16Value,
        LinearLayoutCompat row17,
        MaterialTextView row17Value,
        LinearLayoutCompat row18,
        MaterialTextView row18Value,
        LinearLayoutCompat row19,
        MaterialTextView row19Value,
        LinearLayoutCompat row20,
        MaterialTextView row20Value,
        LinearLayoutCompat row21,
        MaterialTextView row21Value
    ) {
        // Assignments run in parameter order. Because each field is final, every one must be
        // assigned exactly once here or the class will not compile.
        this.root = root;
        this.row1 = row1;
        this.row1Value = row1Value;
        this.row2 = row2;
        this.row2Value = row2Value;
        this.row3 = row3;
        this.row3Value = row3Value;
        this.row4 = row4;
        this.row4Value = row4Value;
        this.row5 = row5;
        this.row5Value = row5Value;
        this.row6 = row6;
        this.row6Value = row6Value;
        this.row7 = row7;
        this.row7Value = row7Value;
        this.row8 = row8;
        this.row8Value = row8Value;
        this.row9 = row9;
        this.row9Value = row9Value;
        this.row10 = row10;
        this.row10Value = row10Value;
        this.row11 = row11;
        this.row11Value = row11Value;
        this.row12 = row12;
        this.row12Value = row12Value;
        this.row13 = row13;
        this.row13Value = row13Value;
        this.row14 = row14;
        this.row14Value = row14Value;
        this.row15 = row15;
        this.row15Value = row15Value;
        this.row16 = row16;
        this.row16Value = row16Value;
        this.row17 = row17;
        this.row17Value = row17Value;
        this.row18 = row18;
        this.row18Value = row18Value;
        this.row19 = row19;
        this.row19Value = row19Value;
        this.row20 = row20;
        this.row20Value = row20Value;
        this.row21 = row21;
        this.row21Value = row21Value;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
