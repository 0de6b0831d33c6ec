package app.indicator;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.List;

/**
 * media3's ForwardingPlayer under the short names its subclasses override: each Player call below
 * goes through its short name, so overriding the short name takes the call.
 */
public class ForwardingPlayer extends androidx.media3.common.ForwardingPlayer {

    /** The wrapped player. */
    public final Player i;

    public ForwardingPlayer(Player player) {
        super(player);
        this.i = player;
    }

    @Override
    public final void clearMediaItems() {
        q();
    }

    public void q() {
        super.clearMediaItems();
    }

    @Override
    public final void play() {
        a();
    }

    public void a() {
        super.play();
    }

    @Override
    public final void prepare() {
        k0();
    }

    public void k0() {
        super.prepare();
    }

    @Override
    public final void setMediaItems(List<MediaItem> mediaItems) {
        I0(mediaItems);
    }

    public void I0(List mediaItems) {
        super.setMediaItems(mediaItems);
    }

    @Override
    public final void seekToDefaultPosition(int mediaItemIndex) {
        V(mediaItemIndex);
    }

    public void V(int mediaItemIndex) {
        super.seekToDefaultPosition(mediaItemIndex);
    }

    @Override
    public final void seekToDefaultPosition() {
        C();
    }

    public void C() {
        super.seekToDefaultPosition();
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
        Z(mediaItem);
    }

    public void Z(MediaItem mediaItem) {
        super.setMediaItem(mediaItem);
    }

    @Override
    public final void addMediaItem(MediaItem mediaItem) {
        s(mediaItem);
    }

    public void s(MediaItem mediaItem) {
        super.addMediaItem(mediaItem);
    }

    @Override
    public final void seekToPrevious() {
        A();
    }

    public void A() {
        super.seekToPrevious();
    }

    @Override
    public final void seekToPreviousMediaItem() {
        R();
    }

    public void R() {
        super.seekToPreviousMediaItem();
    }

    @Override
    public final void seekToNext() {
        D0();
    }

    public void D0() {
        super.seekToNext();
    }

    @Override
    public final void seekToNextMediaItem() {
        e0();
    }

    public void e0() {
        super.seekToNextMediaItem();
    }
}
