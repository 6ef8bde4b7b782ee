/*
 * Token-entry field for contacts that shows each chosen Contact as an inflated ContactsTokenView.
 * Typed text that matches no suggestion gives no token, since defaultObject returns null.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tokenautocomplete.TokenCompleteTextView
import com.lanrenor.mediatoolkit.model.Contact
import com.istudio.mediatoolkitmobile.R

class ContactsCompletionTokenView(context: Context, attrs: AttributeSet): TokenCompleteTextView<Contact>(context, attrs) {
    override fun getViewForObject(obj: Contact): ContactsTokenView {
        val view = LayoutInflater.from(context).inflate(R.layout.contact_token_item, parent as ViewGroup, false) as ContactsTokenView
        with(obj){
            // The view gets a new Contact with commas removed from the name and the name trimmed,
            // so "Sales, North " becomes "Sales North". obj is left unchanged.
            view.setContactToken(Contact(contactId, name.replace(",", "").trim(), email))
        }

        return view
    }

    override fun defaultObject(completionText: String): Contact? {
        return null
    }

}
