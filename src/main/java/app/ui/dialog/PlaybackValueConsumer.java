/*
 * Passes a long value to the holder's player: as an audio delay for type 0, and as a subtitle
 * delay for any other type. Exceptions thrown by the player call are printed and then swallowed.
 */
package app.ui.dialog;

import holder.ProxyNodeHolder;

import java.util.function.LongConsumer;

public final class PlaybackValueConsumer implements LongConsumer {

    /**
     * 0 sets the audio delay; any other value sets the subtitle delay.
     */
    public final int type;

    public final ProxyNodeHolder holder;

        public PlaybackValueConsumer(ProxyNodeHolder holder, int type) {
            this.type = type;
            this.holder = holder;
        }

        @Override
        public final void accept(long value) {
            switch (type) {
                case 0:
                    ProxyNodeHolder holder = this.holder;
                    // Calling getClass throws NullPointerException at once when holder is null,
                    // and this happens outside the try block, so that exception is not caught.
                    holder.getClass();
                    try {
                        holder.player.setAudioDelay(value);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    ProxyNodeHolder holder2 = this.holder;
                    holder2.getClass();
                    try {
                        holder2.player.setSubtitleDelay(value);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
            }
        }
    }
