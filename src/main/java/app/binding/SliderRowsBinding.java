/*
 * Groups seven Slider and MaterialTextView pairs, plus three row containers, under one
 * LinearLayoutCompat root so calling code can tie slider changes to their labels through named
 * fields. Every field is final and assigned once in the constructor. getRoot exposes the root to
 * RootBinding as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import core.RootBinding;

public final class SliderRowsBinding implements RootBinding {

    public final LinearLayoutCompat root;
    public final Slider firstSlider;
    public final MaterialTextView firstLabel;
    /**
     * Only the second, fourth and fifth sliders have a row container field. The first, third,
     * sixth and seventh pairs have no row field here, so they can only be reached one widget at a
     * time.
     */
    public final LinearLayoutCompat secondRow;
    public final Slider secondSlider;
    public final MaterialTextView secondLabel;
    public final Slider thirdSlider;
    public final MaterialTextView thirdLabel;
    public final LinearLayoutCompat fourthRow;
    public final Slider fourthSlider;
    public final MaterialTextView fourthLabel;
    public final LinearLayoutCompat fifthRow;
    public final Slider fifthSlider;
    public final MaterialTextView fifthLabel;
    public final Slider sixthSlider;
    public final MaterialTextView sixthLabel;
    public final Slider seventhSlider;
    public final MaterialTextView seventhLabel;

    /**
     * Arguments map one-to-one onto fields without checks. Sliders, labels and rows each share a
     * type, so arguments shifted within a type still compile. For example, thirdSlider passed in
     * the secondSlider slot compiles and binds the wrong slider.
     */
    public SliderRowsBinding(
        LinearLayoutCompat root,
        Slider firstSlider,
        MaterialTextView firstLabel,
        LinearLayoutCompat secondRow,
        Slider secondSlider,
        MaterialTextView secondLabel,
        Slider thirdSlider,
        MaterialTextView thirdLabel,
        LinearLayoutCompat fourthRow,
        Slider fourthSlider,
        MaterialTextView fourthLabel,
        LinearLayoutCompat fifthRow,
        Slider fifthSlider,
        MaterialTextView fifthLabel,
        Slider sixthSlider,
        MaterialTextView sixthLabel,
        Slider seventhSlider,
        MaterialTextView seventhLabel
    ) {
        this.root = root;
        this.firstSlider = firstSlider;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondSlider = secondSlider;
        this.secondLabel = secondLabel;
        this.thirdSlider = thirdSlider;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthSlider = fourthSlider;
        this.fourthLabel = fourthLabel;
        this.fifthRow = fifthRow;
        this.fifthSlider = fifthSlider;
        this.fifthLabel = fifthLabel;
        this.sixthSlider = sixthSlider;
        this.sixthLabel = sixthLabel;
        this.seventhSlider = seventhSlider;
        this.seventhLabel = seventhLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
