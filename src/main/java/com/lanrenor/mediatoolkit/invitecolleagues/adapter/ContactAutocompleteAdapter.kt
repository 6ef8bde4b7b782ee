/*
 * Shows Contact records in an autocomplete list. A contact is kept when its name or email contains
 * the typed filter, ignoring case, and the kept list is then sorted by name. Each row shows the
 * name and email with the filter highlighted and the photo hidden. A tap on a row goes to the
 * optional listener set through setListener.
 */
package com.lanrenor.mediatoolkit.invitecolleagues.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.recycler.AutocompleteAdapter
import app.ui.extensions.setGone
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.utils.ContactsUtils
import com.istudio.mediatoolkitmobile.R
import com.mikhaellopez.circularimageview.CircularImageView

class ContactAutocompleteAdapter(
    context: Context
) : AutocompleteAdapter<Contact>(context) {
    override fun getLayoutResId(viewType: Int): Int = R.layout.contact_autocomplete_item

    /**
     * This runs after matching, so only contacts that passed matches are reordered; sortedWith
     * returns a new list and leaves dataList unchanged.
     */
    override fun postFilter(dataList: ArrayList<Contact>): List<Contact> =
        dataList.sortedWith(NameComparator())

    override fun bindView(itemView: View, data: Contact, filter: String) {
        // The photo view is hidden on every row, so rows show only text.
        itemView.findViewById<CircularImageView>(ViewIds.contactPhoto).setGone()

        itemView.findViewById<TextView>(ViewIds.contactName).text =
            ContactsUtils.instance.highlightText(data.name, filter)

        itemView.findViewById<TextView>(ViewIds.contactEmail).text =
            ContactsUtils.instance.highlightText(data.email, filter)
    }

    // Returns null when there is no filter to match against.
    override fun matches(data: Contact, filter: String): Boolean? =
        if (filter != null) {
            // Both sides are lowercased, so the filter "ann" matches the name "Joanna" or an email
            // holding "ANN".
            data.name.toLowerCase().contains(filter.toLowerCase()) ||
                    data.email.toLowerCase().contains(filter.toLowerCase())
        } else {
            null
        }

    class NameComparator : Comparator<Contact> {
        /**
         * compareValues uses the natural String order, which is case-sensitive, so "Zoe" sorts
         * before "adam".
         */
        override fun compare(a: Contact, b: Contact): Int = compareValues(
            a.name,
            b.name
        )
    }

    private var listener: OnContactSelectedListener? = null

    fun setListener(listener: OnContactSelectedListener?) {
        this.listener = listener
    }

    override fun onItemClick(v: View, data: Contact) {
        // With no listener set, taps are ignored.
        listener?.onContactSelected(data)
    }

    interface OnContactSelectedListener {
        fun onContactSelected(contact: Contact)
    }
}
