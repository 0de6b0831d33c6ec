package app.ui.dialog;

import holder.ProxyNodeHolder;

import java.util.function.LongConsumer;

/**
 * Forwards a value to the holder's player. Type 0 sets the audio delay, and any other type sets
 * the subtitle delay.
 */
public final class PlaybackValueConsumer implements LongConsumer {

    public final int type;

    public final ProxyNodeHolder holder;

        public PlaybackValueConsumer(ProxyNodeHolder player, int i) {
            this.type = i;
            this.holder = player;
        }

        @Override
        public final void accept(long value) {
            switch (type) {
                case 0:
                    ProxyNodeHolder player = this.holder;
                    // A null holder throws here, outside the try, so it is not swallowed.
                    player.getClass();
                    try {
                        // Player exceptions are printed and dropped, so a slider change never
                        // crashes the caller.
                        player.player.setAudioDelay(value);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    ProxyNodeHolder player2 = this.holder;
                    player2.getClass();
                    try {
                        player2.player.setSubtitleDelay(value);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
            }
        }
    }
