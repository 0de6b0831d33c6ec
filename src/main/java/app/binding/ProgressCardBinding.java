/*
 * Keeps typed references to the widgets of one card so calling code can read and update each view
 * through a public field rather than by looking it up. All twenty-one fields are final and set
 * only in the constructor, so the views the object points at cannot change after construction,
 * though each view stays mutable. getRoot fulfils RootBinding by returning the FrameLayout passed
 * as the first argument.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import core.RootBinding;

public final class ProgressCardBinding implements RootBinding {

    /**
     * This is the only field typed as FrameLayout. getRoot widens it to View, so code that needs
     * FrameLayout methods should use this field directly.
     */
    public final FrameLayout root;
    public final AppCompatImageView coverImage;
    public final LinearLayoutCompat infoRow;
    public final AppCompatImageView statusIcon;
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView titleText;
    public final LinearLayoutCompat actionRow;
    public final LinearLayoutCompat detailRow;
    public final MaterialTextView detailText;
    public final AppCompatImageView detailIcon;
    public final MaterialTextView subtitleText;
    public final MaterialTextView nameText;
    public final MaterialTextView sizeText;
    public final MaterialTextView dateText;
    public final MaterialTextView countText;
    public final LinearLayoutCompat bottomRow;
    public final AppCompatImageView bottomIcon;
    public final MaterialTextView bottomText;
    public final LinearLayoutCompat extraRow;
    public final AppCompatImageView extraIcon;
    public final LinearProgressIndicator secondaryProgress;

    /**
     * Each argument goes into the field of the same name with no null or type check, so a null
     * view is stored as given and fails only when that field is later used. Many parameters share
     * a type: eight MaterialTextView, five AppCompatImageView, five LinearLayoutCompat and two
     * LinearProgressIndicator. Swapping two of the same type, such as sizeText and dateText, still
     * compiles but binds the wrong widget.
     */
    public ProgressCardBinding(
        FrameLayout root,
        AppCompatImageView coverImage,
        LinearLayoutCompat infoRow,
        AppCompatImageView statusIcon,
        LinearProgressIndicator progressBar,
        MaterialTextView titleText,
        LinearLayoutCompat actionRow,
        LinearLayoutCompat detailRow,
        MaterialTextView detailText,
        AppCompatImageView detailIcon,
        MaterialTextView subtitleText,
        MaterialTextView nameText,
        MaterialTextView sizeText,
        MaterialTextView dateText,
        MaterialTextView countText,
        LinearLayoutCompat bottomRow,
        AppCompatImageView bottomIcon,
        MaterialTextView bottomText,
        LinearLayoutCompat extraRow,
        AppCompatImageView extraIcon,
        LinearProgressIndicator secondaryProgress
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.infoRow = infoRow;
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionRow = actionRow;
        this.detailRow = detailRow;
        this.detailText = detailText;
        this.detailIcon = detailIcon;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.countText = countText;
        this.bottomRow = bottomRow;
        this.bottomIcon = bottomIcon;
        this.bottomText = bottomText;
        this.extraRow = extraRow;
        this.extraIcon = extraIcon;
        this.secondaryProgress = secondaryProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
