package app.sched;

import app.ui.dialog.PlaybackValueConsumer;
import app.ui.dialog.SliderChangeListener;

import common.Format;

import holder.ProxyNodeHolder;

import player.SwitchGroupBinding;

/**
 * Binds a delay panel to the engine: index 0 is the audio delay, any other the subtitle delay; the
 * slider spans plus and minus range seconds in ms and starts at the engine's delay. Built from a
 * format instead, it is a format change waiting to be reported: format, selection reason and
 * session id; number and payload are the window index and period id of the event it came from.
 */
public final class SpeedSliderHelper {

    public SwitchGroupBinding binding;
    public ProxyNodeHolder holder;
    public int index;
    public int range;
    public int kind;
    public int number;
    public Object payload;
    public Format format;
    public int reason;
    public String sessionId;

    public SpeedSliderHelper(SwitchGroupBinding binding, ProxyNodeHolder holder, int index, int range) {
        this.binding = binding;
        this.holder = holder;
        this.index = index;
        this.range = range;
    }

    /**
     * Leaves binding, holder, index and range unset, so bind must not be called on this form.
     */
    public SpeedSliderHelper(Format format, int reason, String sessionId, int kind) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    public void bind() {
        // Range is in seconds; for example, range 5 gives a slider from -5000 to 5000 ms.
        float max = range * 1000f;
        float value = index == 0 ? holder.player.getAudioDelay() : holder.player.getSubtitleDelay();
        // Bounds are set before the value, since the slider checks the value against them.
        binding.slider.setValueFrom(-max);
        binding.slider.setValueTo(max);
        // Clamped because the slider rejects a value outside its bounds; the label shows the
        // unclamped delay.
        binding.slider.setValue(Math.max(-max, Math.min(max, value)));
        binding.label.setText(format(value));
        binding.slider.addOnChangeListener(new SliderChangeListener(this, new PlaybackValueConsumer(holder, index), binding.label));
    }

    /** The label text of a delay in ms. */
    public static String format(float value) {
        // Rounded to whole ms; for example, 12.6 gives "13 ms".
        return Math.round(value) + " ms";
    }
}
