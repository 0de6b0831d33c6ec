/*
 * Collects the views of a detail screen under a RelativeLayout root: six RecyclerViews, a media3
 * PlayerView, text views, buttons, a text input, two panels, a bar and a frame. It also holds
 * objects of the types ControlBinding, HeaderBlock and ViewHelper. The constructor stores each
 * reference once in a final field, so one instance always reflects a single view tree. getRoot
 * returns the RelativeLayout for attaching to the screen, and callers reach child views through
 * the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import header.HeaderBlock;

public final class DetailBinding implements ViewBinding {

    public final RelativeLayout root;

    /**
     * Each argument is assigned to the field of the same name, and this parameter order is the
     * only link between a caller's positional arguments and the fields. Many parameters share a
     * type (list1 to list6, button1 to button5, the three text views), so swapping two of them in
     * a call still compiles but binds the wrong view to a field.
     */
    public DetailBinding(
            RelativeLayout root,
            RecyclerView list1,
            ControlBinding inner,
            RecyclerView list2,
            PlayerView player,
            RecyclerView list3,
            LinearLayout panel,
            RecyclerView list4,
            MaterialTextView title,
            MaterialTextView text2,
            MaterialTextView text3,
            MaterialButton button1,
            RecyclerView list5,
            RecyclerView list6,
            AppCompatImageView image,
            MaterialButton button2,
            MaterialButton button3,
            MaterialButton button4,
            MaterialButton button5,
            AppCompatEditText input,
            LinearLayout panel2,
            HeaderBlock holder,
            LinearLayoutCompat bar,
            FrameLayout frame,
            ViewHelper helper) {
        this.root = root;
        this.list1 = list1;
        this.inner = inner;
        this.list2 = list2;
        this.player = player;
        this.list3 = list3;
        this.panel = panel;
        this.list4 = list4;
        this.title = title;
        this.text2 = text2;
        this.text3 = text3;
        this.button1 = button1;
        this.list5 = list5;
        this.list6 = list6;
        this.image = image;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.input = input;
        this.panel2 = panel2;
        this.holder = holder;
        this.bar = bar;
        this.frame = frame;
        this.helper = helper;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * All child fields are final and set only in the constructor, so a different view tree needs a
     * new DetailBinding rather than reassigning fields.
     */
    public final RecyclerView list1;
    public final ControlBinding inner;
    public final RecyclerView list2;
    public final PlayerView player;
    public final RecyclerView list3;
    public final LinearLayout panel;
    public final RecyclerView list4;
    public final MaterialTextView title;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final MaterialButton button1;
    public final RecyclerView list5;
    public final RecyclerView list6;
    public final AppCompatImageView image;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final AppCompatEditText input;
    public final LinearLayout panel2;
    public final HeaderBlock holder;
    public final LinearLayoutCompat bar;
    public final FrameLayout frame;
    public final ViewHelper helper;
}
