package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen in its TV layout: sliders under labels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class SettingsActivityTest {

    @Test
    public void tvSlidersKeepTheChoicesTheirLabelsName() throws Exception {
        SettingsActivity settings = MpvPlaybackTest.settings();
        assertEquals(1, settings.binding.type);
        assertEquals("EXO 杜比视界直通：开", settings.binding.text3.getText().toString());
        ((Slider) settings.binding.slider).setValue(0);
        ((Slider) settings.binding.toggle).setValue(1);
        ((Slider) settings.binding.button2).setValue(1);
        assertFalse(d_2.getBoolean("exo_dolby_vision_passthrough", true));
        assertTrue(d_2.getBoolean("mpv_audio_passthrough", false));
        assertFalse(d_2.getBoolean("mpv_dolby_passthrough", true));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(settings).getInt("player", 0));
        assertEquals("MPV 音频直通：AC3/DTS", settings.binding.text2.getText().toString());
        assertEquals("播放器：MPV", ((TextView) settings.binding.pager).getText().toString());
    }
}
