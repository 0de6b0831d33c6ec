/*
 * Adapts one untyped target object to several roles: layout-manager bounds for a RecyclerView,
 * flinging a NestedScrollView, window insets on a CoordinatorLayout, typeface refresh on a
 * TextHelper, theme setup on a HomeActivity, child removal from a RecyclerView, and loading
 * compositions through a NetworkCache. The constructor or fromStyleRes decides what target holds,
 * and each of these methods casts target to the type it needs, so calling one whose cast doesn't
 * match throws ClassCastException. fetchComposition writes a temp cache file, parses it, then
 * renames it, while applyThemeAttributes hands its TypedValue on to applyThemeOverride.
 */
package app.view;

import coordinator.ChildParams;

import composition.CompositionResult;
import composition.CompositionFactory;

import style.LruCache;
import style.ShapeModel;

import insets.InsetsController;
import insets.InsetsCallback;
import insets.InsetsListener;
import insets.InsetsImpl;
import insets.WindowInsetsWrapper;

import layout.ItemLayoutParams;
import layout.BoundsCallback;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import callbacks.HandlerCallback;
import fonts.FontCallback;
import logging.Logger;
import resources.Styleable;
import runtime.AppHolder;
import scroll.FlingTarget;
import text.TextHelper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g_2;
import com.fongmi.android.tv.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import app.font.util.FontCompat;

public class ViewDelegate implements InsetsListener, FontCallback, FlingTarget, InsetsCallback, BoundsCallback {

    public static ViewDelegate instance;
    public Object target;

    public ViewDelegate(Object target) {
        this.target = target;
    }

    // constructor
    public ViewDelegate(int type) {
        // The code picks the target: 6 gives a SparseArray, 13 an LruCache built with 6, 15 a
        // plain Object plus a main-looper Handler whose callback holds this delegate, 16 a node
        // provider, 20 an ArrayDeque, and any other code a HashSet.
        switch (type) {

            case 6 -> target = new SparseArray();
            case 13 -> target = new LruCache(6);

            case 15 -> {
                target = new Object();
                new Handler(Looper.getMainLooper(), new HandlerCallback(this, 0));
            }

            case 16 -> {
                // Releases from API 26 get NodeProviderApi26, older ones NodeProviderBase, and
                // both receive this delegate.
                if (Build.VERSION.SDK_INT >= 26) target = new NodeProviderApi26(this);
                else target = new NodeProviderBase(this);
            }

            case 20 -> target = new ArrayDeque();

            default -> target = new HashSet();
        }
    }

    // API 30+ wraps the view in a controller, older versions use the legacy helper
    public ViewDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsController controller = new InsetsController(view);
            controller.view = view;
            target = controller;
            return;
        }
        // Below API 30 the target is a NetworkCache, the type that fetchComposition casts to.
        target = new NetworkCache(view);
    }

    public ViewDelegate() {}

    public static Context getContext() {
        // The result is null once the referenced Context has been collected.
        return (Context) ((WeakReference) AppHolder.instance.reference).get();
    }

    public static ViewDelegate fromStyleRes(Context context, int styleRes) {

        g_2.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleRes != 0);

        // obtain style
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleRes, Styleable.calendarItem);

        // obtain inset
        int left = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        // Indices don't follow reading order: index 0 is left, 2 top, 1 right and 3 bottom.
        int top = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int right = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int bottom = obtainStyledAttributes.getDimensionPixelOffset(3, 0);

        Rect rect = new Rect(left, top, right, bottom);
        com.bumptech.glide.d_2.getColorStateList(context, obtainStyledAttributes, 4);
        com.bumptech.glide.d_2.getColorStateList(context, obtainStyledAttributes, 9);
        com.bumptech.glide.d_2.getColorStateList(context, obtainStyledAttributes, 7);

        obtainStyledAttributes.getDimensionPixelSize(8, 0);

        // shape
        ShapeModel shapeAppearanceModel = ShapeModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();

        // recycle
        obtainStyledAttributes.recycle();
        // The returned delegate carries only the shape model. The inset rect is passed to g_2.checkNonNegative
        // but is not stored.
        ViewDelegate calendarItemStyle = new ViewDelegate();

        // The edges are read from the Rect, which still holds them after the TypedArray has been
        // recycled.
        g_2.checkNonNegative(rect.left);
        g_2.checkNonNegative(rect.top);
        g_2.checkNonNegative(rect.right);
        g_2.checkNonNegative(rect.bottom);

        // shape appearance
        calendarItemStyle.target = shapeAppearanceModel;
        return calendarItemStyle;
    }

    @Override
    public int getRemainingSpace() {
        // Example: a width of 1080 with right padding 24 gives 1056.
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
        // Remaining space is the width minus the right padding.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public View getChildAt(int position) {
        return ((RecyclerView.LayoutManager) target).getChildAt(position);
    }

    @Override
    public int getDecoratedMarginEnd(View view) {
        // Example: a decorated right edge of 300 and rightMargin 8 give 308; the child's params
        // must be ItemLayoutParams.
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        // The end margin adds rightMargin to the decorated right edge.
        return ((RecyclerView.LayoutManager) target).getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public boolean fling(float velocityX) {
        // Zero velocity returns false and leaves any running fling untouched; otherwise the
        // running fling is aborted first and the new one starts with the velocity truncated, e.g.
        // 1234.9 becomes 1234.
        if (velocityX == 0.0F) return false;
        stopFling();
        ((NestedScrollView) target).fling((int) velocityX);
        return true;
    }

    @Override
    public float getVerticalScrollFactor() {
        // The sign is flipped, so a factor of 64 is reported as -64.
        return -androidx.core.widget.ScrollAccess.verticalScrollFactor((NestedScrollView) target);
    }

    @Override
    public void stopFling() {
        androidx.core.widget.ScrollAccess.scroller((NestedScrollView) target).abortAnimation();
    }

    public NodeInfo getAnimatorFor(int itemIndex) {
        return null;
    }

    public NodeInfo getDecorationFor(int itemIndex) {
        return null;
    }

    public CompositionResult fetchComposition(Context context, String url, InputStream inputStream,
                                              String contentType, String cacheKey) throws IOException {

        // The target must be a NetworkCache; a null content type is treated as JSON.
        NetworkCache fileCache = (NetworkCache) target;
        if (contentType == null) contentType = "application/json";

        FileExtension type = FileExtension.JSON;
        CompositionResult result;

        // zip, gzip, json
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip")
                || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {

            // The zip test runs first, on the content type or on the URL with its query cut at the
            // first ?, so a/b.lottie?v=2 is tested as a/b.lottie.
            Logger.debug();
            type = FileExtension.ZIP;

            // With a cache key the stream is copied into a temp cache file and parsed from there
            // with the url as the parse key; without one the stream is parsed directly with a null
            // key and nothing is cached.
            if (cacheKey != null) {
                File cacheFile = fileCache.writeTempCacheFile(url, inputStream, type);
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            }
            else result = CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
        }
        // gzip
        else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {

            // This branch is reached only when no zip rule matched; the bytes are gunzipped, then
            // parsed as JSON.
            Logger.debug();
            type = FileExtension.GZIP;

            if (cacheKey != null) {
                File cacheFile = fileCache.writeTempCacheFile(url, inputStream, type);
                result = CompositionFactory.fromJsonStream(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            }
            else result = CompositionFactory.fromJsonStream(new GZIPInputStream(inputStream), null);
        }
        // json
        else {
            // Any other content type, including the null default, is parsed as plain JSON.
            Logger.debug();

            if (cacheKey != null) {
                File cacheFile = fileCache.writeTempCacheFile(url, inputStream, type);
                result = CompositionFactory.fromJsonStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
            }
            else result = CompositionFactory.fromJsonStream(inputStream, null);
        }

        // check
        if (cacheKey != null && result.value != null) {

            // get path
            String fileName = NetworkCache.filenameForUrl(url, type, true);
            // Only a successful parse with a cache key promotes the file: its path is rebuilt from
            // the url and type under the cache's parent directory, and every .temp is removed from
            // that path for the rename.
            File tempFile = new File(fileCache.parentDir(), fileName);

            // rename file
            boolean renameTo = tempFile.renameTo(new File(tempFile.getAbsolutePath().replace(".temp", "")));

            tempFile.toString();

            Logger.debug();
            // A failed rename is logged, and the parsed result is still returned.
            if (!renameTo) Logger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + new File(tempFile.getAbsolutePath().replace(".temp", "")).getAbsolutePath() + ".");
        }
        return result;
    }

    public void applyThemeAttributes() {

        TypedValue outValue = new TypedValue();

        // The target must be a HomeActivity; the three attributes resolve into one shared
        // TypedValue, and each overwrites the one before.
        HomeActivity activity = (HomeActivity) target;
        Resources.Theme theme = activity.getTheme();

        theme.resolveAttribute(2130970207, outValue, true);

        // A drawable is loaded only when this attribute resolves, using the resource id it yields.
        if (theme.resolveAttribute(2130970205, outValue, true))
            FontCompat.getDrawable(activity, outValue.resourceId);

        theme.resolveAttribute(2130969874, outValue, true);
        // applyThemeOverride resolves its own attribute into outValue before reading it.
        applyThemeOverride(theme, outValue);
    }

    public boolean performAccessibilityAction(int action, int arguments, Bundle position) {
        return false;
    }

    public void detachChild(int index) {

        RecyclerView recyclerView = (RecyclerView) target;
        // The child is notified and its animation cleared while it is still in the view; with no
        // child at that index these steps are skipped, but removeViewAt is still called.
        View childAt = recyclerView.getChildAt(index);

        if (childAt != null) {

            // clear animation
            androidx.recyclerview.widget.RecyclerViewAccess.dispatchChildDetached(recyclerView, childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void applyThemeOverride(Resources.Theme theme, TypedValue typedValue) {
        // The theme changes only when the attribute resolves to a nonzero resource id; otherwise
        // the activity keeps its current theme.
        if (theme.resolveAttribute(2130969720, typedValue, true) && typedValue.resourceId != 0)
            ((HomeActivity) target).setTheme(typedValue.resourceId);
    }

    @Override
    public int getDecoratedMarginStart(View view) {
        // Example: a decorated left edge of 40 with leftMargin 8 gives 32.
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        // The start margin subtracts leftMargin from the decorated left edge.
        return ((RecyclerView.LayoutManager) target).getDecoratedLeft(view) - params.leftMargin;
    }

    // inset
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {

        InsetsImpl impl = insets.impl;

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Nothing is done unless the insets differ from the last ones stored, so repeating the
        // same insets triggers no redraw flags and no layout request.
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {

            androidx.coordinatorlayout.widget.InsetsAccess.setLastInsets(coordinatorLayout, insets);
            // A positive top inset turns on status-bar drawing; the view is set not to draw only
            // when there is no top inset and no background.
            boolean hasInsets = insets.getTopInset() > 0;
            androidx.coordinatorlayout.widget.InsetsAccess.setDrawStatusBar(coordinatorLayout, hasInsets);
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {

                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {

                    View childAt = coordinatorLayout.getChildAt(i);

                    if (childAt.getFitsSystemWindows() && ((ChildParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed())
                        break;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public int getStartOffset() {
        // The left padding here pairs with getRemainingSpace, which takes the right padding off
        // the width.
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    @Override
    public void onFontRequestSuccess(Typeface typeface) {
        TextHelper helper = (TextHelper) target;
        // The text is refreshed, with false, only when updateTypeface reports a change.
        if (helper.updateTypeface(typeface)) helper.refresh(false);
    }
}
