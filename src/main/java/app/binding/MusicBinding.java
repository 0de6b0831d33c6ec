/*
 * Binds a music player's controls for two layouts with different roots: a LinearLayoutCompat for
 * type 0 and a RelativeLayout for type 1. Fields that hold different widget classes in the two
 * layouts are declared as View, so one field name such as seek, disc or lyrics serves both
 * variants. getRoot casts root back according to type, and code that needs widget-specific methods
 * on a field must check type and cast in the same way.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.LrcView;
import com.fongmi.android.tv.ui.custom.MusicDiscView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class MusicBinding implements ViewBinding {

    // Which layout this instance binds: 0 has a LinearLayoutCompat root, 1 a RelativeLayout root.
    public final int type;
    public final ViewGroup root;

    /**
     * The type 0 constructor passes nearly every control as a MaterialTextView; only seek is a
     * RecyclerView and view2 a Slider. In this variant image1, disc and lyrics are therefore text
     * views, not images, a disc view or a lyrics view.
     */
    public MusicBinding(
            LinearLayoutCompat root,
            MaterialTextView text1,
            MaterialTextView text2,
            MaterialTextView text3,
            MaterialTextView text4,
            MaterialTextView image1,
            RecyclerView seek,
            MaterialTextView image2,
            MaterialTextView view1,
            MaterialTextView disc,
            MaterialTextView spareText,
            MaterialTextView spareText2,
            MaterialTextView spareText3,
            MaterialTextView spareText4,
            MaterialTextView spareText5,
            Slider view2,
            MaterialTextView image3,
            MaterialTextView lyrics,
            MaterialTextView image4,
            MaterialTextView image5,
            MaterialTextView image6) {
        this.type = 0;
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.image1 = image1;
        this.seek = seek;
        this.image2 = image2;
        this.view1 = view1;
        this.disc = disc;
        this.view2 = view2;
        this.image3 = image3;
        this.lyrics = lyrics;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                // Each cast mirrors a constructor: only the LinearLayoutCompat overload sets type
                // 0, and only the RelativeLayout overload sets type 1, so each cast matches the
                // class that was stored.
                return (LinearLayoutCompat) root;
            default:
                return (RelativeLayout) root;
        }
    }

    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final MaterialTextView text4;
    /**
     * These fields are declared as View because type 1 stores AppCompatImageView, MusicDiscView,
     * LrcView and AppCompatSeekBar here, while type 0 stores text views, a RecyclerView and a
     * Slider.
     */
    public final View image1;
    public final View seek;
    public final View image2;
    public final View view1;
    public final View disc;
    public final View view2;
    public final View image3;
    public final View lyrics;
    public final View image4;
    public final View image5;
    public final View image6;

    /**
     * In the type 1 constructor the image fields hold AppCompatImageViews, disc a MusicDiscView,
     * lyrics an LrcView and seek an AppCompatSeekBar. view1 stays a plain View, and view2 is an
     * image rather than a slider.
     */
    public MusicBinding(
            RelativeLayout root,
            MaterialTextView text1,
            AppCompatImageView image1,
            AppCompatImageView image2,
            View view1,
            MaterialTextView text2,
            MusicDiscView disc,
            AppCompatImageView image3,
            LrcView lyrics,
            AppCompatImageView image4,
            AppCompatImageView image5,
            AppCompatImageView image6,
            AppCompatSeekBar seek,
            MaterialTextView text3,
            AppCompatImageView view2,
            MaterialTextView text4) {
        this.type = 1;
        this.root = root;
        this.text1 = text1;
        this.image1 = image1;
        this.image2 = image2;
        this.view1 = view1;
        this.text2 = text2;
        this.disc = disc;
        this.image3 = image3;
        this.lyrics = lyrics;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.seek = seek;
        this.text3 = text3;
        this.view2 = view2;
        this.text4 = text4;
    }
}
