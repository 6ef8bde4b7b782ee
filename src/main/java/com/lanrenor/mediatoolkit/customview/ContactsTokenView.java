/*
 * Compact view that shows one contact as a token: its name and, when a photo can be loaded, a
 * circular photo. setContactToken stores the contact, fills in the name and loads the photo
 * through ContactPhotoLoader using the content resolver. getContact and getContactFromToken return
 * the stored contact and throw if none was set. Child views are resolved once through
 * findCachedView and reused.
 */
package com.lanrenor.mediatoolkit.customview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.ButterKnife;

import app.dialog.ContactPhotoLoader;
import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Contact;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsTokenView extends LinearLayout
{
    /**
     * Maps a view id to the child found for it, and is created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Public, and null until setContact or setContactToken assigns it.
     */
    public Contact contact;

    public final Contact getContact() {
        Contact contact = this.contact;
        // Null means the contact was never set. The Kotlin runtime helper then throws an
        // uninitialized-property exception naming "contact" instead of returning null.
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contact");
        }

        return contact;
    }

    /**
     * Same check and same result as getContact.
     */
    public final Contact getContactFromToken() {
        Contact contact = this.contact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contact");
        }

        return contact;
    }

    public final void setContact(Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "<set-?>");
        this.contact = contact;
    }

    public final void setContactToken(Contact contactInfo) {
        Intrinsics.checkNotNullParameter(contactInfo, "contact");
        this.contact = contactInfo;
        TextView nameView = (TextView)this.findCachedView(ViewIds.contactName);
        Intrinsics.checkNotNullExpressionValue(nameView, "contact_name");
        nameView.setText((CharSequence)contactInfo.getName());
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ContactPhotoLoader loader = new ContactPhotoLoader(context);
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        // The photo is loaded on the calling thread before this method returns. A null bitmap
        // means there is no photo and selects the else branch.
        Bitmap bitmap = loader.loadPhoto(contentResolver, contactInfo.getContactId(), false);
        if (bitmap != null) {
            context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            Intrinsics.checkNotNullExpressionValue(drawable, "RoundedBitmapDrawableFac…te(context.resources, it)");
            // Circular clips the bitmap to a circle within the icon's bounds.
            drawable.setCircular(true);
            ((ImageView)this.findCachedView(ViewIds.contactIcon)).setImageDrawable(drawable);
            ImageView iconView = (ImageView)this.findCachedView(ViewIds.contactIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "contact_icon");
            ViewExtensionsKt.setVisible((View)iconView);
            nameView = (TextView)this.findCachedView(ViewIds.contactName);
            // Extra name padding applies only when a photo shows: 8dp left, 6dp top and bottom,
            // 14dp right, with dpToPx converting each to pixels. The else branch leaves the
            // padding as it was.
            nameView.setPadding(ViewExtensionsKt.dpToPx(8.0F), ViewExtensionsKt.dpToPx(6.0F), ViewExtensionsKt.dpToPx(14.0F), ViewExtensionsKt.dpToPx(6.0F));
        } else {
            ImageView iconView = (ImageView)this.findCachedView(ViewIds.contactIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "contact_icon");
            // Gone rather than invisible, so the name takes up the icon's space.
            ViewExtensionsKt.setGone((View)iconView);
        }

    }

    public ContactsTokenView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the token layout with this view as its parent, then binds ButterKnife fields
        // before the padding is set.
        inflate(context, R.layout.contact_token_view, this);
        ButterKnife.bind(this);
        // 2dp at the top and bottom, none at the sides.
        this.setPadding(0, ViewExtensionsKt.dpToPx(2.0F), 0, ViewExtensionsKt.dpToPx(2.0F));
    }

    // Default-argument constructor: bit 4 of the mask means the style argument was omitted
    public ContactsTokenView(Context context, AttributeSet attributeSet, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // The two-argument constructor passes mask 4, so (4 & 4) != 0 and the style becomes 0
        // whatever value was given.
        this(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleRes);
    }

    public ContactsTokenView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Same lazy cache as the other views: a stored null is looked up again on every call.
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
