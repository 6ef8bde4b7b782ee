/*
 * Runs the organization switch as a round trip with the presenter. onCreate injects the presenter,
 * attaches this view and asks for the organizations; the presenter answers through
 * showOrganizations, which fills the adapter. A tap on a row goes back to the presenter as
 * switchOrganization, and onOrganizationSwitched then restarts MainActivity and closes this
 * screen.
 */
package com.lanrenor.mediatoolkit.switchorganization

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemListAdapter
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.main.MainActivity
import com.lanrenor.mediatoolkit.model.Organization
import com.istudio.mediatoolkitmobile.R
import javax.inject.Inject

/**
 * Lists the user's organizations; the picked one becomes current and Main starts again on it.
 */
class SwitchOrganizationActivity : BaseActivity(), OrganizationView {

    @Inject
    lateinit var presenter: OrganizationPresenter<OrganizationView>

    private val adapter = OrganizationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_list)
        // Injection has to come before any use of presenter: it is lateinit, so reading it earlier
        // throws UninitializedPropertyAccessException.
        activityComponent.injectSwitchOrganizationActivity(this)
        supportActionBar?.setTitle(getString(R.string.switch_organization))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.groupsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.groupsRV).adapter = adapter
        // Attaching comes before loading, so the presenter has a view to hand the list to.
        presenter.attachView(this)
        presenter.loadOrganizations()
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun showOrganizations(organizations: List<Organization>) {
        adapter.setItems(organizations)
    }

    override fun onOrganizationSwitched() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // With CLEAR_TOP and the default launch mode, a MainActivity already in the task is
            // finished along with everything above it and created again, so Main starts fresh on
            // the new organization.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }

    inner class OrganizationAdapter : ItemListAdapter<Organization>() {

        /**
         * simple_list_item_1 provides the android.R.id.text1 view that bind fills.
         */
        override fun getLayoutResId(viewType: Int): Int = android.R.layout.simple_list_item_1

        override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<Organization> {
            return object : ItemViewHolder<Organization>(view) {
                override fun bind(item: Organization) {
                    view.findViewById<TextView>(android.R.id.text1).text = item.name
                    // Each bind replaces the listener, so a recycled row always switches to the
                    // organization it currently shows.
                    view.setOnClickListener { presenter.switchOrganization(item) }
                }
            }
        }
    }
}
