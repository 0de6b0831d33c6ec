/*
 * Builds one settings screen from settings_activity for two layouts: onCreate takes the TV branch
 * when the passthrough view is a Slider, and the phone branch otherwise. Both branches turn stored
 * values into a choice index through engine, dolbyVision and passthrough, and write a picked index
 * back through setEngine, setDolbyVision and setPassthrough. Each setter ends in changed, which
 * reveals the message view. The engine lives in the default SharedPreferences under "player",
 * which VideoActivity also reads and writes.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.SettingsBinding;
import app.binding.SwitchBinding;
import app.binding.ToggleGroupHolder;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import extra.ExtraPanelBinding;

import java.util.function.IntConsumer;

import player.SwitchGroupBinding;

/**
 * The engine ("player", which the video screen's more menu also sets) and the passthrough
 * settings that the players read and nothing else turns on: the EXO engine's Dolby Vision
 * passthrough ("exo_dolby_vision_passthrough", on unless turned off) and mpv's audio passthrough
 * ("mpv_audio_passthrough", with "mpv_dolby_passthrough" for the Dolby formats), which the players
 * turn off when it fails. A phone shows them as a toggle group row, a switch row and a toggle
 * group (SettingsBinding type 0), a TV (layout-television) as sliders under their labels (type 1).
 * A change shows that it is taken when playing next starts.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The index is the stored "player" value: 0 EXO, 1 MPV, and VideoActivity.useEngine treats 1
     * as mpv.
     */
    static final String[] ENGINES = {"EXO", "MPV"};
    /**
     * Labels for the passthrough indices 0 to 2, used on the TV slider.
     */
    static final String[] PASSTHROUGH = {"关", "AC3/DTS", "杜比"};

    /**
     * The same binding fields hold different view types in the two layouts, so each branch casts
     * them to what it bound.
     */
    public SettingsBinding binding;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must be set before either bind method runs, since both read engine().
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.settings_activity, null, false);
        // The resource qualifier decides which layout is inflated; a Slider at
        // settings_passthrough marks the TV one.
        if (ViewBindings.findChildViewById(root, R.id.settings_passthrough) instanceof Slider) bindTv(root);
        else bindPhone(root);
        // binding is set by whichever branch ran above.
        setContentView(binding.getRoot());
    }

    private void bindPhone(LinearLayoutCompat root) {
        View pager = ViewBindings.findChildViewById(root, R.id.settings_pager);
        binding = new SettingsBinding(root, ToggleGroupHolder.bind(ViewBindings.findChildViewById(root, R.id.settings_engine)), SwitchBinding.bind(ViewBindings.findChildViewById(root, R.id.settings_dolby_vision)),
                new SwitchGroupBinding(pager, (Slider) ViewBindings.findChildViewById(pager, R.id.panels_delay_slider), (TextView) ViewBindings.findChildViewById(pager, R.id.panels_delay_label)),
                (MaterialButton) ViewBindings.findChildViewById(root, R.id.settings_button1), (MaterialButton) ViewBindings.findChildViewById(root, R.id.settings_text1), (MaterialButton) ViewBindings.findChildViewById(root, R.id.settings_button2),
                (MaterialButton) ViewBindings.findChildViewById(root, R.id.settings_text2), (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, R.id.settings_passthrough), (MaterialButton) ViewBindings.findChildViewById(root, R.id.settings_text3),
                ExtraPanelBinding.bind(ViewBindings.findChildViewById(root, R.id.settings_message)));
        ToggleGroupHolder engine = (ToggleGroupHolder) binding.innerBinding;
        engine.title.setText("播放器");
        // Buttons are added in ENGINES order, so a button's child index equals the stored engine
        // value.
        for (String name : ENGINES) {
            MaterialButton button = new MaterialButton(this);
            button.setId(View.generateViewId());
            button.setText(name);
            engine.group.addView(button);
        }
        // Called only after the buttons exist, since choose checks the child at the stored index.
        choose(engine.group, engine(), this::setEngine);
        SwitchBinding dolbyVision = (SwitchBinding) binding.slider;
        dolbyVision.title.setText("EXO 杜比视界直通");
        dolbyVision.toggle.setChecked(dolbyVision() == 1);
        dolbyVision.toggle.setOnCheckedChangeListener((view, checked) -> setDolbyVision(checked ? 1 : 0));
        // The layout's passthrough group must hold a button for each index 0 to 2, or the check in
        // choose has no child to find.
        choose((MaterialButtonToggleGroup) binding.toggle, passthrough(), this::setPassthrough);
    }

    /** Checks the index-th button of the group; checking another passes its index on. */
    private void choose(MaterialButtonToggleGroup group, int index, IntConsumer save) {
        // With single selection and selection required, exactly one button stays checked; the
        // current one cannot be unchecked, so only a check of another button reaches the listener.
        group.setSingleSelection(true);
        group.setSelectionRequired(true);
        // The stored choice is checked before the listener is added, so restoring it neither
        // writes it back nor shows the message.
        group.check(group.getChildAt(index).getId());
        group.addOnButtonCheckedListener((view, id, checked) -> {
            // Uncheck events from the previous button are ignored; the index is the checked
            // button's position among the group's children.
            if (checked) save.accept(group.indexOfChild(group.findViewById(id)));
        });
    }

    private void bindTv(LinearLayoutCompat root) {
        binding = new SettingsBinding(root, (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.settings_engine), (Slider) ViewBindings.findChildViewById(root, R.id.settings_dolby_vision),
                (MaterialTextView) ViewBindings.findChildViewById(root, R.id.settings_pager), (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.settings_button1), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.settings_text1),
                (Slider) ViewBindings.findChildViewById(root, R.id.settings_button2), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.settings_text2), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.settings_text3),
                (Slider) ViewBindings.findChildViewById(root, R.id.settings_passthrough), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.settings_message));
        // On TV the engine slider is button2, labelled by the pager view; Dolby Vision uses slider
        // with text3, and passthrough uses toggle with text2.
        slide((Slider) binding.button2, (TextView) binding.pager, "播放器", ENGINES, engine(), this::setEngine);
        slide((Slider) binding.slider, binding.text3, "EXO 杜比视界直通", new String[]{"关", "开"}, dolbyVision(), this::setDolbyVision);
        slide((Slider) binding.toggle, binding.text2, "MPV 音频直通", PASSTHROUGH, passthrough(), this::setPassthrough);
    }

    /** A slider over the choices, at index; its label names the choice, and a move passes the new index on. */
    private void slide(Slider slider, TextView label, String title, String[] choices, int index, IntConsumer save) {
        // The range and step are set before the value, so the value lands on a step inside the
        // range; for PASSTHROUGH the stops are 0, 1 and 2.
        slider.setValueFrom(0);
        slider.setValueTo(choices.length - 1);
        slider.setStepSize(1);
        slider.setValue(index);
        label.setText(title + "：" + choices[index]);
        // Added after setValue, so the initial position is not saved; fromUser is not checked, so
        // any later change of value is saved.
        slider.addOnChangeListener((view, value, fromUser) -> {
            // The float value is whole because the step is 1, so the cast gives the index exactly,
            // for example 2.0 gives choices[2].
            label.setText(title + "：" + choices[(int) value]);
            save.accept((int) value);
        });
    }

    private int engine() {
        // The default 0 selects EXO.
        return prefs.getInt("player", 0);
    }

    private int dolbyVision() {
        return d_2.getBoolean("exo_dolby_vision_passthrough", true) ? 1 : 0;
    }

    /** 0 off, 1 the AC3/DTS formats, 2 the Dolby formats too. */
    private int passthrough() {
        // Audio off gives 0 whatever the Dolby key holds; audio on with Dolby on gives 2, and
        // audio on with Dolby off gives 1.
        return !d_2.getBoolean("mpv_audio_passthrough", false) ? 0 : d_2.getBoolean("mpv_dolby_passthrough", false) ? 2 : 1;
    }

    private void setEngine(int index) {
        prefs.edit().putInt("player", index).apply();
        changed();
    }

    private void setDolbyVision(int index) {
        d_2.put(index == 1, "exo_dolby_vision_passthrough");
        changed();
    }

    private void setPassthrough(int index) {
        // The inverse of passthrough(): 0 sets both keys false, 1 sets only audio, and 2 sets both
        // true.
        d_2.put(index > 0, "mpv_audio_passthrough");
        d_2.put(index == 2, "mpv_dolby_passthrough");
        changed();
    }

    private void changed() {
        // The phone layout (type 0) keeps an ExtraPanelBinding in helper and shows its text; the
        // TV layout keeps the TextView itself.
        TextView message = binding.type == 0 ? ((ExtraPanelBinding) binding.helper).text : (TextView) binding.helper;
        message.setText("下次播放时生效");
        message.setVisibility(View.VISIBLE);
    }
}
