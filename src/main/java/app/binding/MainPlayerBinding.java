/*
 * Gathers the views of a player screen whose root is a plain View. They include a media3
 * PlayerView, an LrcView, a ProgressLayout, four RecyclerViews, a NestedScrollView, a
 * SwipeRefreshLayout, a FrameLayout and many text and image views. It also holds a VideoBinding
 * and a MusicBinding as whole nested bindings, plus objects of the types HeaderBlock,
 * ExtraPanelBinding and PanelBinding. The constructor stores every argument in a final field of
 * the same name, getRoot returns root, and callers reach each child view through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.LrcView;
import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.textview.MaterialTextView;

import header.HeaderBlock;

import extra.ExtraPanelBinding;

import panel.PanelBinding;

public final class MainPlayerBinding implements ViewBinding {

    public final View root;

    /**
     * Because playerBinding and musicBinding are complete bindings, a caller reaches the video
     * controls as playerBinding fields and the music controls as musicBinding fields. Each nested
     * binding has its own type value, which decides which widget class sits in each of its fields,
     * and its own getRoot, separate from this root.
     */
    public MainPlayerBinding(
            View root,
            MaterialTextView text1,
            MaterialTextView text2,
            View view1,
            AppCompatImageView image1,
            MaterialTextView text3,
            LinearLayoutCompat bar,
            VideoBinding playerBinding,
            MaterialTextView text4,
            AppCompatImageView image2,
            RecyclerView list1,
            PlayerView player,
            RecyclerView list2,
            LrcView lyrics,
            AppCompatImageView image3,
            AppCompatImageView image4,
            MusicBinding musicBinding,
            MaterialTextView text5,
            MaterialTextView text6,
            HeaderBlock holder,
            ProgressLayout progress,
            RecyclerView list3,
            MaterialTextView text7,
            RecyclerView list4,
            ExtraPanelBinding helper,
            MaterialTextView text8,
            AppCompatImageView image5,
            NestedScrollView scroll,
            MaterialTextView text9,
            View view2,
            SwipeRefreshLayout refresh,
            FrameLayout frame,
            PanelBinding panel) {
        // Assignment is one argument to one same-named field by position. There are nine
        // MaterialTextViews (text1 to text9) and five AppCompatImageViews (image1 to image5), so a
        // call that swaps two of them compiles but binds the wrong view.
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.view1 = view1;
        this.image1 = image1;
        this.text3 = text3;
        this.bar = bar;
        this.playerBinding = playerBinding;
        this.text4 = text4;
        this.image2 = image2;
        this.list1 = list1;
        this.player = player;
        this.list2 = list2;
        this.lyrics = lyrics;
        this.image3 = image3;
        this.image4 = image4;
        this.musicBinding = musicBinding;
        this.text5 = text5;
        this.text6 = text6;
        this.holder = holder;
        this.progress = progress;
        this.list3 = list3;
        this.text7 = text7;
        this.list4 = list4;
        this.helper = helper;
        this.text8 = text8;
        this.image5 = image5;
        this.scroll = scroll;
        this.text9 = text9;
        this.view2 = view2;
        this.refresh = refresh;
        this.frame = frame;
        this.panel = panel;
    }

    /**
     * Returns the View passed as root unchanged. Its concrete class is not fixed here, so code
     * that needs a particular ViewGroup has to cast it.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final View view1;
    public final AppCompatImageView image1;
    public final MaterialTextView text3;
    public final LinearLayoutCompat bar;
    public final VideoBinding playerBinding;
    public final MaterialTextView text4;
    public final AppCompatImageView image2;
    public final RecyclerView list1;
    public final PlayerView player;
    public final RecyclerView list2;
    public final LrcView lyrics;
    public final AppCompatImageView image3;
    public final AppCompatImageView image4;
    public final MusicBinding musicBinding;
    public final MaterialTextView text5;
    public final MaterialTextView text6;
    public final HeaderBlock holder;
    public final ProgressLayout progress;
    public final RecyclerView list3;
    public final MaterialTextView text7;
    public final RecyclerView list4;
    public final ExtraPanelBinding helper;
    public final MaterialTextView text8;
    public final AppCompatImageView image5;
    public final NestedScrollView scroll;
    public final MaterialTextView text9;
    public final View view2;
    public final SwipeRefreshLayout refresh;
    public final FrameLayout frame;
    public final PanelBinding panel;
}
