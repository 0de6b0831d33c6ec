/*
 * Bundles the views of a settings panel under a LinearLayoutCompat root: seven Slider controls
 * each paired with a MaterialTextView, two ChipGroup fields with their individual Chip fields, a
 * MaterialSwitch and five row containers. Fields are public, final and assigned only by the
 * constructor, so callers update the widgets directly while the references stay fixed. getRoot
 * gives RootBinding the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import core.RootBinding;

public final class SliderSettingsBinding implements RootBinding {

    public final LinearLayoutCompat root;
    public final Slider firstSlider;
    public final MaterialTextView firstLabel;
    /**
     * The group and its three chips are separate fields, so code can query the group or address
     * one chip directly. The object itself holds no selection state.
     */
    public final ChipGroup filterChips;
    public final Chip chipAll;
    public final Chip chipNew;
    public final Chip chipPopular;
    /**
     * Counting this one, there are eight MaterialTextView fields. chipsLabel is the only one not
     * paired with a slider.
     */
    public final MaterialTextView chipsLabel;
    public final LinearLayoutCompat secondRow;
    public final Slider secondSlider;
    public final MaterialTextView secondLabel;
    public final LinearLayoutCompat thirdRow;
    public final Slider thirdSlider;
    public final MaterialTextView thirdLabel;
    public final LinearLayoutCompat fourthRow;
    public final Slider fourthSlider;
    public final MaterialTextView fourthLabel;
    public final LinearLayoutCompat fifthRow;
    public final Slider fifthSlider;
    public final MaterialTextView fifthLabel;
    public final LinearLayoutCompat sixthRow;
    public final Slider sixthSlider;
    public final MaterialTextView sixthLabel;
    /**
     * This second chip group has four chip fields. As with filterChips, holding both the group and
     * its members leaves selection handling to the caller.
     */
    public final ChipGroup sortChips;
    public final Chip chipSortOne;
    public final Chip chipSortTwo;
    public final Chip chipSortThree;
    public final Chip chipSortFour;
    public final MaterialSwitch autoSwitch;
    public final Slider lastSlider;
    public final MaterialTextView lastLabel;

    /**
     * Takes thirty-one arguments and stores each in the matching field with no validation. Several
     * parameters share a type: seven Slider, eight MaterialTextView, seven Chip and five row
     * parameters. Reordering within a type compiles yet binds the wrong view, so check the order
     * against the field list when editing.
     */
    public SliderSettingsBinding(
        LinearLayoutCompat root,
        Slider firstSlider,
        MaterialTextView firstLabel,
        ChipGroup filterChips,
        Chip chipAll,
        Chip chipNew,
        Chip chipPopular,
        MaterialTextView chipsLabel,
        LinearLayoutCompat secondRow,
        Slider secondSlider,
        MaterialTextView secondLabel,
        LinearLayoutCompat thirdRow,
        Slider thirdSlider,
        MaterialTextView thirdLabel,
        LinearLayoutCompat fourthRow,
        Slider fourthSlider,
        MaterialTextView fourthLabel,
        LinearLayoutCompat fifthRow,
        Slider fifthSlider,
        MaterialTextView fifthLabel,
        LinearLayoutCompat sixthRow,
        Slider sixthSlider,
        MaterialTextView sixthLabel,
        ChipGroup sortChips,
        Chip chipSortOne,
        Chip chipSortTwo,
        Chip chipSortThree,
        Chip chipSortFour,
        MaterialSwitch autoSwitch,
        Slider lastSlider,
        MaterialTextView lastLabel
    ) {
        this.root = root;
        this.firstSlider = firstSlider;
        this.firstLabel = firstLabel;
        this.filterChips = filterChips;
        this.chipAll = chipAll;
        this.chipNew = chipNew;
        this.chipPopular = chipPopular;
        this.chipsLabel = chipsLabel;
        this.secondRow = secondRow;
        this.secondSlider = secondSlider;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdSlider = thirdSlider;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthSlider = fourthSlider;
        this.fourthLabel = fourthLabel;
        this.fifthRow = fifthRow;
        this.fifthSlider = fifthSlider;
        this.fifthLabel = fifthLabel;
        this.sixthRow = sixthRow;
        this.sixthSlider = sixthSlider;
        this.sixthLabel = sixthLabel;
        this.sortChips = sortChips;
        this.chipSortOne = chipSortOne;
        this.chipSortTwo = chipSortTwo;
        this.chipSortThree = chipSortThree;
        this.chipSortFour = chipSortFour;
        this.autoSwitch = autoSwitch;
        this.lastSlider = lastSlider;
        this.lastLabel = lastLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
