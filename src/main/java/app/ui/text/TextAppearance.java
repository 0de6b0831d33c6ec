/*
 * Reads a text appearance style into fields once, then applies its typeface, size, color, shadow,
 * letter spacing and font variation settings to a TextPaint. A typeface is chosen by tryLoadFont
 * (a synchronous resource load, then a one-time lookup of a system family named in the font XML),
 * otherwise by resolveTypeface (family name or generic family by index). loadFont starts an
 * asynchronous load whose result reaches the paint through FontResultCallback and
 * PaintFontCallback. Once fontLoaded is set, by success or failure, no further load is tried and
 * callbacks get the current typeface.
 */
package app.ui.text;

import app.events.TypefaceAdjuster;

import fonts.FontLoader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.bumptech.glide.d_2;

public final class TextAppearance {

    public final String familyName;
    public final int fontResId;
    public final int textStyle;
    /**
     * Chooses the generic family in resolveTypeface: 1 sans serif, 2 serif, 3 monospace, anything
     * else default; it is 1 when the style omits it.
     */
    public final int typefaceIndex;
    public float textSize;
    public String fontVariationSettings;
    public final float shadowDx;
    public final float shadowDy;
    public final float letterSpacing;
    public ColorStateList textColor;

    public final boolean hasLetterSpacing;
    public final float shadowRadius;
    public final ColorStateList shadowColor;

    public Typeface typeface;
    public boolean fontLoaded = false;
    public boolean fallbackTried = false;

    public TextAppearance(Context context, int id) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, appstyle.AppStyleable.TEXT_APPEARANCE);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = d_2.getColorStateList(context, obtainStyledAttributes, 3);
        d_2.getColorStateList(context, obtainStyledAttributes, 4);
        d_2.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is used when present, otherwise 10; the resource id and the family string both
        // come from that same index.
        int fontIndex = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontIndex = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.familyName = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = d_2.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray materialAttributes = context.obtainStyledAttributes(id, materialstyle.MaterialStyleable.TEXT_APPEARANCE);
        this.hasLetterSpacing = materialAttributes.hasValue(0);
        this.letterSpacing = materialAttributes.getFloat(0, 0.0f);
        // Below API 26 fontVariationSettings stays null; index 3 is preferred over 1 when present.
        if (Build.VERSION.SDK_INT >= 26) {
            this.fontVariationSettings = materialAttributes.getString(!materialAttributes.hasValue(3) ? 1 : 3);
        }
        materialAttributes.recycle();
    }

    /**
     * Never replaces a typeface that is already set. A family name is tried first in textStyle,
     * and only if that leaves null does it fall back to the generic family chosen by
     * typefaceIndex, restyled with textStyle.
     */
    public void resolveTypeface() {
        if (this.typeface == null) {
            String family = this.familyName;
            if (family != null) {
                this.typeface = Typeface.create(family, this.textStyle);
            }
        }
        if (this.typeface == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    /**
     * Loads the font resource and reports the resulting typeface to the callback.
     */
    public void loadFont(Context context, com.bumptech.glide.FontCallback callback) {
        // A font found synchronously skips resolveTypeface; otherwise a fallback is set so the
        // callback below has a typeface to report.
        if (!tryLoadFont(context)) {
            resolveTypeface();
        }
        // With no font resource there is nothing to load, so the current typeface is reported at
        // once with synchronous true.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            int resId = this.fontResId;
            // A restricted context cannot load font resources.
            if (context.isRestricted()) {
                new FontResultCallback(this, callback).fail(-4);
            } else {
                FontLoader.load(context, resId, new TypedValue(), 0, new FontResultCallback(this, callback), false, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.familyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns true when a typeface is available without waiting: already loaded, loaded from the
     * resource, or named as a system family in the font XML. Returns false for resource id 0 and
     * when every attempt fails.
     */
    public boolean tryLoadFont(Context context) {
        if (this.fontLoaded) {
            return true;
        }
        int resId = this.fontResId;
        if (resId == 0) {
            return false;
        }
        Typeface typeface = null;
        // A restricted context skips the resource load and goes straight to the XML fallback.
        Typeface typefaceA = context.isRestricted() ? null : FontLoader.load(context, resId, new TypedValue(), 0, null, false, true);
        
        if (typefaceA != null) {
            this.typeface = typefaceA;
            this.fontLoaded = true;
            return true;
        }

        // The XML fallback runs at most once per instance, since fallbackTried is never cleared
        // here.
        if (!this.fallbackTried) {
            this.fallbackTried = true;
            Resources resources = context.getResources();
            String fontFamily = null;
            if (resId != 0 && "font".equals(resources.getResourceTypeName(resId))) {
                try (XmlResourceParser xml = resources.getXml(resId)) {
                    // Walks parser events until end of document and stops at the first font-family
                    // start tag; any parse error is swallowed and leaves fontFamily null.
                    while (xml.getEventType() != 1) {
                        if (xml.getEventType() == 2 && "font-family".equals(xml.getName())) {
                            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xml), fontstyle.FontStyleable.FONT_FAMILY);
                            fontFamily = obtainAttributes.getString(6);
                            obtainAttributes.recycle();
                            break;
                        }
                        xml.next();
                    }
                } catch (Throwable unused) {
                }
            }

            if (fontFamily != null) {
                Typeface systemTypeface = Typeface.create(fontFamily, 0);
                // A family that resolves to Typeface.DEFAULT counts as not found, so an unknown
                // name does not replace the fallback.
                if (systemTypeface != Typeface.DEFAULT) {
                    typeface = Typeface.create(systemTypeface, this.textStyle);
                }
            }
        }

        if (typeface != null) {
            this.typeface = typeface;
            this.fontLoaded = true;
            return true;
        }

        return false;
    }

    /**
     * Applies the typeface, text color and shadow to the paint.
     */
    public void updateDrawState(Context context, TextPaint textPaint, com.bumptech.glide.FontCallback callback) {
        applyTextAppearance(context, textPaint, callback);

        // Colors are picked for the paint's drawable state, falling back to each list's default;
        // with no list, text is black and the shadow color is 0.
        int color = Color.BLACK;
        if (this.textColor != null) {
            color = this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor());
        }
        textPaint.setColor(color);

        int shadow = 0;
        if (this.shadowColor != null) {
            shadow = this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadow);
    }

    public void applyTextAppearance(Context context, TextPaint textPaint, com.bumptech.glide.FontCallback callback) {
        // A synchronously available font is applied, and no async load starts.
        if (tryLoadFont(context)) {
            if (this.fontLoaded && this.typeface != null) {
                applyFontToPaint(context, textPaint, this.typeface);
                return;
            }
        }

        // Otherwise the paint gets the fallback right away, and loadFont may replace it later
        // through PaintFontCallback.
        resolveTypeface();
        applyFontToPaint(context, textPaint, this.typeface);

        loadFont(context, new PaintFontCallback(this, context, textPaint, callback));
    }

    public void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface adjusted = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }

        textPaint.setTypeface(typeface);

        // Only style bits the typeface lacks are simulated: with textStyle 3 and a bold typeface
        // (style 1), style is 2, so bold stays off and the text is skewed by -0.25.
        int style = this.textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);

        if (Build.VERSION.SDK_INT >= 26) {
            textPaint.setFontVariationSettings(null);
            textPaint.setFontVariationSettings(this.fontVariationSettings);
        }

        // Letter spacing is set only when the style defines it, so otherwise the paint keeps its
        // current spacing.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
