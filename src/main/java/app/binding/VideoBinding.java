/*
 * Binds a video player's views for two layouts that share a RelativeLayout root. Type 0 holds
 * mostly text views, a ShapeableImageView, a ProgressLayout and a MaterialToolbar. Type 1 holds
 * image views, a ControlBinding, a SeekState and a CustomSeekView. Same-named fields hold
 * different classes per variant, so they are declared with a shared supertype (View, ViewGroup or
 * Object). MainPlayerBinding keeps an instance of this class as playerBinding, and getRoot returns
 * the RelativeLayout for both types.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.sched.SeekState;

public final class VideoBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final RelativeLayout root;

    /**
     * In type 0, icon1 to icon5, view6 and view8 are MaterialTextViews, extra is a
     * ShapeableImageView, container a ProgressLayout and container2 a MaterialToolbar. Code that
     * treats the icons as images only holds for type 1.
     */
    public VideoBinding(
            RelativeLayout root,
            MaterialTextView title,
            MaterialTextView subtitle,
            ShapeableImageView extra,
            LinearLayoutCompat controls,
            MaterialTextView detail,
            MaterialTextView icon1,
            MaterialTextView icon2,
            MaterialTextView icon3,
            MaterialTextView icon4,
            LinearLayoutCompat panel,
            RecyclerView list,
            AppCompatImageView image,
            ProgressLayout container,
            MaterialTextView icon5,
            AppCompatImageView image2,
            MaterialTextView view6,
            View view7,
            MaterialTextView view8,
            MaterialToolbar container2) {
        this.type = 0;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        this.controls = controls;
        this.detail = detail;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.panel = panel;
        this.list = list;
        this.image = image;
        this.container = container;
        this.icon5 = icon5;
        this.image2 = image2;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.container2 = container2;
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

    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    /**
     * extra and detail are declared as Object. Type 1 stores a SeekState and a ControlBinding in
     * them, while type 0 stores a ShapeableImageView and a MaterialTextView, so casting them
     * requires checking type first. For example, detail is a ControlBinding only when type is 1.
     */
    public final Object extra;
    public final LinearLayoutCompat controls;
    public final Object detail;
    public final View icon1;
    public final View icon2;
    public final View icon3;
    public final View icon4;
    public final LinearLayoutCompat panel;
    public final RecyclerView list;
    public final AppCompatImageView image;
    /**
     * container holds a ProgressLayout in type 0 and a CustomSeekView in type 1, and container2
     * holds a MaterialToolbar or a LinearLayoutCompat. ViewGroup is the declared type that each
     * pair is assigned to.
     */
    public final ViewGroup container;
    public final View icon5;
    public final AppCompatImageView image2;
    public final View view6;
    public final View view7;
    public final View view8;
    public final ViewGroup container2;

    /**
     * In type 1, the icons and view6 to view8 are AppCompatImageViews, and the argument order
     * follows this layout rather than the field order. With so many image parameters, swapping two
     * of them in a call still compiles but binds the wrong view.
     */
    public VideoBinding(
            RelativeLayout root,
            ControlBinding detail,
            AppCompatImageView image,
            LinearLayoutCompat controls,
            AppCompatImageView image2,
            LinearLayoutCompat panel,
            AppCompatImageView icon1,
            AppCompatImageView icon2,
            AppCompatImageView icon3,
            AppCompatImageView icon4,
            AppCompatImageView icon5,
            RecyclerView list,
            AppCompatImageView view6,
            AppCompatImageView view8,
            MaterialTextView title,
            SeekState extra,
            CustomSeekView container,
            AppCompatImageView view7,
            MaterialTextView subtitle,
            LinearLayoutCompat container2) {
        this.type = 1;
        this.root = root;
        this.detail = detail;
        this.image = image;
        this.controls = controls;
        this.image2 = image2;
        this.panel = panel;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.list = list;
        this.view6 = view6;
        this.view8 = view8;
        this.title = title;
        this.extra = extra;
        this.container = container;
        this.view7 = view7;
        this.subtitle = subtitle;
        this.container2 = container2;
    }
}
