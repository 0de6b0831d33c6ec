/*
 * Slider listener that passes user-made changes to a LongConsumer after rounding, and updates a
 * label with the formatted slider value.
 */
package app.ui.dialog;

import android.widget.TextView;

import app.sched.SpeedSliderHelper;

import com.google.android.material.slider.Slider;

import java.util.function.LongConsumer;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final LongConsumer consumer;
    public final TextView label;

        public SliderChangeListener(SpeedSliderHelper speedSliderhelper, LongConsumer longConsumer, TextView textView) {
            this.consumer = longConsumer;
            this.label = textView;
        }

        @Override
        public final void onValueChange(Slider slider, float value, boolean fromUser) {
            // Changes made by code rather than the user are ignored, so setting the slider's
            // initial value does not call the consumer.
            if (fromUser) {
                // Snaps the slider value to steps of 100
                long round = Math.round(value / 100.0f) * 100L;
                this.consumer.accept(round);
                this.label.setText(SpeedSliderHelper.format(value));
            }
        }
    }
