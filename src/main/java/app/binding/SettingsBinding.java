/*
 * Binds a settings panel in two layouts that share a LinearLayoutCompat root. Type 0 holds objects
 * of ToggleGroupHolder, SwitchBinding, SwitchGroupBinding and ExtraPanelBinding, along with
 * buttons and a MaterialButtonToggleGroup. Type 1 puts sliders, rows and text views in the same
 * slots. Fields are declared with a common supertype, down to Object, so one field name holds
 * either variant's value, and getRoot returns the root for both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import player.SwitchGroupBinding;

import extra.ExtraPanelBinding;

public final class SettingsBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    /**
     * In type 0, innerBinding, slider, pager and helper receive objects of ToggleGroupHolder,
     * SwitchBinding, SwitchGroupBinding and ExtraPanelBinding. text1 to text3 receive
     * MaterialButtons, which are kept in TextView fields.
     */
    public SettingsBinding(
            LinearLayoutCompat root,
            ToggleGroupHolder innerBinding,
            SwitchBinding slider,
            SwitchGroupBinding pager,
            MaterialButton button1,
            MaterialButton text1,
            MaterialButton button2,
            MaterialButton text2,
            MaterialButtonToggleGroup toggle,
            MaterialButton text3,
            ExtraPanelBinding helper) {
        this.type = 0;
        this.root = root;
        this.innerBinding = innerBinding;
        this.slider = slider;
        this.pager = pager;
        this.button1 = button1;
        this.text1 = text1;
        this.button2 = button2;
        this.text2 = text2;
        this.toggle = toggle;
        this.text3 = text3;
        this.helper = helper;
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

    /**
     * Using these fields needs a cast chosen by type. For example, slider holds a SwitchBinding
     * when type is 0 and a Slider when type is 1, and casting it without checking type can throw
     * ClassCastException.
     */
    public final Object innerBinding;
    public final Object slider;
    public final Object pager;
    public final View button1;
    public final TextView text1;
    public final View button2;
    public final TextView text2;
    public final View toggle;
    public final TextView text3;
    public final Object helper;

    /**
     * In type 1, button2 and toggle receive Sliders, so in this variant those fields hold sliders
     * rather than a button or a toggle group.
     */
    public SettingsBinding(
            LinearLayoutCompat root,
            LinearLayoutCompat innerBinding,
            Slider slider,
            MaterialTextView pager,
            LinearLayoutCompat button1,
            MaterialTextView text1,
            Slider button2,
            MaterialTextView text2,
            MaterialTextView text3,
            Slider toggle,
            MaterialTextView helper) {
        this.type = 1;
        this.root = root;
        this.innerBinding = innerBinding;
        this.slider = slider;
        this.pager = pager;
        this.button1 = button1;
        this.text1 = text1;
        this.button2 = button2;
        this.text2 = text2;
        this.text3 = text3;
        this.toggle = toggle;
        this.helper = helper;
    }
}
