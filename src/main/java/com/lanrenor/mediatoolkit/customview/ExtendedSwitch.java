/*
 * Settings row that combines a title, a description, an optional icon and a Switch, exposed as a
 * single Checkable. The title, description and icon come from XML attributes read in the
 * constructor. Checked state, enabling, toggling and the change listener are all forwarded to the
 * inner switch. A tap anywhere on the row toggles the switch, which fires any listener set through
 * setOnCheckedChangeListener. Child views are looked up once and cached.
 */
package com.lanrenor.mediatoolkit.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.mediatoolkit.StyleableAttrs;
import com.lanrenor.mediatoolkit.ViewIds;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedSwitch extends RelativeLayout implements Checkable
{
    private String title;
    private String description;
    private int iconResId;
    /**
     * Kept here as well as on the switch, and replaced on each setOnCheckedChangeListener call.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private HashMap viewCache;

    @Override
    public boolean isChecked() {
        // The checked state lives only in the inner switch, and this layout keeps no copy of it.
        Switch switchView = (Switch)this.findCachedView(ViewIds.switchV);
        Intrinsics.checkNotNullExpressionValue(switchView, "switchV");
        return switchView.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        Switch switchView = (Switch)this.findCachedView(ViewIds.switchV);
        Intrinsics.checkNotNullExpressionValue(switchView, "switchV");
        switchView.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The switch is disabled along with the row, so it cannot be flipped directly while the
        // row is off.
        super.setEnabled(isEnabled);
        Switch switchView = (Switch)this.findCachedView(ViewIds.switchV);
        Intrinsics.checkNotNullExpressionValue(switchView, "switchV");
        switchView.setEnabled(isEnabled);
    }

    /**
     * Because the listener sits on the switch, it fires whenever the switch state actually
     * changes, whether through a direct tap, toggle(), a row click or setChecked.
     */
    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        Intrinsics.checkNotNullParameter(onCheckedChangeListener, "onCheckedChangeListener");
        checkedChangeListener = onCheckedChangeListener;
        ((Switch)this.findCachedView(ViewIds.switchV)).setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void toggle()
    {
        ((Switch)this.findCachedView(ViewIds.switchV)).toggle();
    }

    public ExtendedSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.extended_switch_view, this);
        ButterKnife.bind(this);
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // Indices follow StyleableAttrs.ExtendedSwitch: 2 is the title, 0 the description and 1
        // the icon resource, which defaults to 0.
        TypedArray typedArray = context2.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.ExtendedSwitch, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "getContext().theme.obtai…ch,\n                0, 0)");

        try {
            this.title = typedArray.getString(2);
            this.description = typedArray.getString(0);
            this.iconResId = typedArray.getResourceId(1, 0);
        } catch (RuntimeException e) {
            e.toString();
        } finally {
            // In finally, so the TypedArray is recycled even if a read throws. A caught throw
            // leaves the remaining fields unset.
            typedArray.recycle();
        }

        TextView titleTV = (TextView)this.findCachedView(ViewIds.titleTV);
        Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");
        titleTV.setText((CharSequence)this.title);
        TextView descriptionTV = (TextView)this.findCachedView(ViewIds.descriptionTV);
        Intrinsics.checkNotNullExpressionValue(descriptionTV, "descriptionTV");
        descriptionTV.setText((CharSequence)this.description);
        // An id of 0 means no icon, so the icon is set to gone and the text takes its place.
        if (this.iconResId != 0) {
            ((ImageView)this.findCachedView(ViewIds.iconIV)).setImageResource(this.iconResId);
            ImageView iconIV = (ImageView)this.findCachedView(ViewIds.iconIV);
            Intrinsics.checkNotNullExpressionValue(iconIV, "iconIV");
            ViewExtensionsKt.setVisible((View)iconIV);
        } else {
            ImageView iconIV = (ImageView)this.findCachedView(ViewIds.iconIV);
            Intrinsics.checkNotNullExpressionValue(iconIV, "iconIV");
            ViewExtensionsKt.setGone((View)iconIV);
        }

        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 16dp converted to pixels and truncated by the int cast: density 1.5 gives 24 px, and
        // 2.75 gives 44 px.
        int paddingSize = (int)(displayMetrics.density * 16);
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // A click on the row flips the switch, so the whole row works as the toggle.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                Switch switchView = (Switch)findCachedView(ViewIds.switchV);
                switchView.toggle();
            }
        });
    }

    // Default-argument constructor: bits 2 and 4 of the mask mark omitted attributes and style
    public ExtendedSwitch(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The two-argument constructor passes mask 4. 4 & 2 is 0, so attributeSet is kept; 4 & 4
        // is non-zero, so the style becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ExtendedSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Lazy id-to-view cache, created on first use. A miss or a stored null is looked up again with
     * findViewById.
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
