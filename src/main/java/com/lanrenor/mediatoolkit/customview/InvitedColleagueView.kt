/*
 * Shows one invited colleague and a spinner of roles. bind fills both and reports a role choice
 * only when it differs from the colleague's current role.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.model.Role

/**
 * An invited colleague: the address with the name, and the role picked for the invitation.
 */
class InvitedColleagueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface RoleSelectionListener {
        fun onRoleSelected(role: Role, colleague: Contact)
    }

    private val nameText = TextView(context)
    private val roleSpinner = Spinner(context, Spinner.MODE_DROPDOWN)
    private var listener: RoleSelectionListener? = null

    init {
        orientation = VERTICAL
        addView(nameText)
        addView(roleSpinner)
    }

    fun setListener(listener: RoleSelectionListener) {
        this.listener = listener
    }

    fun bind(colleague: Contact, roles: List<Role>) {
        // Shows just the e-mail when the name equals it; otherwise shows the name followed by the
        // e-mail in angle brackets.
        nameText.text = if (colleague.name == colleague.email) colleague.email else "${colleague.name} <${colleague.email}>"
        // Removed while the adapter and the starting selection are set, so that setup does not
        // reach the listener.
        roleSpinner.onItemSelectedListener = null
        roleSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, roles.map { it.name })
        // A role missing from the list gives -1, and then no selection is set.
        roles.indexOf(colleague.role).takeIf { it >= 0 }?.let { roleSpinner.setSelection(it, false) }
        roleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Filters out the callback for the already chosen role. colleague.role is not
                // updated here, so choosing the original role again is not reported.
                if (roles[position] != colleague.role) listener?.onRoleSelected(roles[position], colleague)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
