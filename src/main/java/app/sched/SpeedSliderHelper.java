package app.sched;

import app.ui.dialog.PlaybackValueConsumer;
import app.ui.dialog.SliderChangeListener;

import holder.ProxyNodeHolder;

import player.SwitchGroupBinding;

/**
 * Binds a delay panel to the engine: index 0 is the audio delay, any other the subtitle delay.
 * The slider spans plus and minus range seconds in ms and starts at the engine's delay.
 */
public final class SpeedSliderHelper {

    public final SwitchGroupBinding binding;
    public final ProxyNodeHolder holder;
    public final int index;
    public final int range;

    public SpeedSliderHelper(SwitchGroupBinding binding, ProxyNodeHolder holder, int index, int range) {
        this.binding = binding;
        this.holder = holder;
        this.index = index;
        this.range = range;
    }

    public void bind() {
        float max = range * 1000f;
        float value = index == 0 ? holder.player.getAudioDelay() : holder.player.getSubtitleDelay();
        binding.slider.setValueFrom(-max);
        binding.slider.setValueTo(max);
        binding.slider.setValue(Math.max(-max, Math.min(max, value)));
        binding.label.setText(format(value));
        binding.slider.addOnChangeListener(new SliderChangeListener(this, new PlaybackValueConsumer(holder, index), binding.label));
    }

    /** The label text of a delay in ms. */
    public static String format(float value) {
        return Math.round(value) + " ms";
    }
}
