/*
 * Day cell for a do-not-disturb schedule: it shows a day name and an optional icon tinted by
 * whether that day is set to not disturb. The constructor reads the name, icon and flag from XML
 * attributes, inflates the layout and styles the icon once. Later calls to setShouldNotDisturb
 * change only the field.
 */
package com.lanrenor.mediatoolkit.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.mediatoolkit.StyleableAttrs;
import com.lanrenor.mediatoolkit.ViewIds;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoNotDisturbDayView extends LinearLayout
{
    private String dayName;
    private int iconResId;
    /**
     * Boxed. It stays null only if reading the attributes throws before it is assigned, and the
     * tint check treats null as false.
     */
    private Boolean shouldNotDisturb;
    private HashMap viewCache;

    public final Boolean getShouldNotDisturb() {
        return this.shouldNotDisturb;
    }

    public final void setShouldNotDisturb(boolean shouldNotDisturb) {
        this.shouldNotDisturb = shouldNotDisturb;
    }

    public DoNotDisturbDayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.do_not_disturb_day_view, this);
        // Indices follow StyleableAttrs.DoNotDisturbDayView: 1 is the day name, 0 the icon
        // resource and 2 the flag, which defaults to false.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.DoNotDisturbDayView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl…ew,\n                0, 0)");

        try {
            this.dayName = typedArray.getString(1);
            this.iconResId = typedArray.getResourceId(0, 0);
            this.shouldNotDisturb = typedArray.getBoolean(2, false);
        } catch (RuntimeException e) {
            e.toString();
        } finally {
            // In finally, so the TypedArray is recycled whether or not a read throws. A caught
            // throw leaves the later fields at their defaults.
            typedArray.recycle();
        }

        TextView dayNameTextView = (TextView)this.findCachedView(ViewIds.dayNameTxt);
        Intrinsics.checkNotNullExpressionValue(dayNameTextView, "dayNameTxt");
        dayNameTextView.setText((CharSequence)this.dayName);
        // A resource id of 0 means no icon attribute was given, so the icon is hidden instead.
        if (this.iconResId != 0) {
            ((ImageView)this.findCachedView(ViewIds.alertIcon)).setImageResource(this.iconResId);
            // areEqual against Boolean.TRUE treats a null flag as off, giving the alerts_off_color
            // tint.
            if (Intrinsics.areEqual(this.shouldNotDisturb, Boolean.TRUE)) {
                ((ImageView)this.findCachedView(ViewIds.alertIcon)).setColorFilter(ContextCompat.getColor(context, R.color.mt_blue));
            } else {
                ((ImageView)this.findCachedView(ViewIds.alertIcon)).setColorFilter(ContextCompat.getColor(context, R.color.alerts_off_color));
            }
        } else {
            ImageView alertIconView = (ImageView)this.findCachedView(ViewIds.alertIcon);
            Intrinsics.checkNotNullExpressionValue(alertIconView, "alertIcon");
            ViewExtensionsKt.setGone((View)alertIconView);
        }

    }

    // Default-argument constructor: bits 2 and 4 of the mask mark omitted attributes and style
    public DoNotDisturbDayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The two-argument constructor passes mask 4. 4 & 2 is 0, so attributeSet is kept; 4 & 4
        // is non-zero, so the style becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DoNotDisturbDayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Lazy id-to-view cache. A miss or a stored null falls back to findViewById.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
