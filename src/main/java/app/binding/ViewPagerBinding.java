/*
 * Holds typed references to a screen built on a CoordinatorLayout root. The views include an app
 * bar with a collapsing toolbar, a ViewPager2 and a CustomViewPager, two RecyclerView lists, three
 * FloatingActionButton controls, image views and five LinearLayout panels. Each field is public,
 * final and set once by the constructor, so callers can attach adapters, listeners and content to
 * named views. getRoot satisfies RootBinding with the CoordinatorLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fongmi.android.tv.ui.custom.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import core.RootBinding;
import header.HeaderBlock;

public final class ViewPagerBinding implements RootBinding {

    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ViewPager2 viewPager;
    public final FrameLayout contentFrame;
    /**
     * Unlike the other fields, this one is typed only as View, so it offers generic View methods
     * alone unless cast.
     */
    public final View anchorView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final FloatingActionButton fabPrimary;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final FloatingActionButton fabSecondary;
    public final ShapeableImageView posterImage;
    /**
     * The two pager fields, viewPager and customPager, have different types and are held side by
     * side. Code must pick the one it means, since their types are not interchangeable.
     */
    public final CustomViewPager customPager;
    public final HeaderBlock headerBlock;
    public final LinearLayout bottomPanel;
    public final RecyclerView firstRecycler;
    public final LinearLayout midPanel;
    public final MaterialTextView titleText;
    public final FloatingActionButton actionButton;
    public final LinearLayout footerPanel;
    public final RecyclerView secondRecycler;

    /**
     * Twenty-two arguments map one-to-one onto fields without null checks. Same-typed parameters
     * can be swapped without a compile error: the three FloatingActionButton ones (fabPrimary,
     * fabSecondary, actionButton), the two RecyclerView ones and the five LinearLayout panels.
     * anchorView, typed View, accepts any view at all.
     */
    public ViewPagerBinding(
        CoordinatorLayout root,
        AppBarLayout appBar,
        ViewPager2 viewPager,
        FrameLayout contentFrame,
        View anchorView,
        CollapsingToolbarLayout collapsingToolbar,
        LinearLayout leftPanel,
        LinearLayout rightPanel,
        FloatingActionButton fabPrimary,
        AppCompatImageView iconStart,
        AppCompatImageView iconEnd,
        FloatingActionButton fabSecondary,
        ShapeableImageView posterImage,
        CustomViewPager customPager,
        HeaderBlock headerBlock,
        LinearLayout bottomPanel,
        RecyclerView firstRecycler,
        LinearLayout midPanel,
        MaterialTextView titleText,
        FloatingActionButton actionButton,
        LinearLayout footerPanel,
        RecyclerView secondRecycler
    ) {
        this.root = root;
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.contentFrame = contentFrame;
        this.anchorView = anchorView;
        this.collapsingToolbar = collapsingToolbar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.fabPrimary = fabPrimary;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.fabSecondary = fabSecondary;
        this.posterImage = posterImage;
        this.customPager = customPager;
        this.headerBlock = headerBlock;
        this.bottomPanel = bottomPanel;
        this.firstRecycler = firstRecycler;
        this.midPanel = midPanel;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.footerPanel = footerPanel;
        this.secondRecycler = secondRecycler;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
