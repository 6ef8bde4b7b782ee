/*
 * Lets the user build a list of colleagues to invite, either by picking device contacts from an
 * autocomplete field or by typing an address and pressing Done. Contacts load on an io thread once
 * READ_CONTACTS is granted, and are cached in `contacts`. The two adapters exist only after the
 * presenter hands a non-empty role list to showRoles, which follows attachView in onResume.
 * Contacts that arrive before that are seeded into the autocomplete by setupAdapters, and later
 * ones go straight to it. The send item passes the invited list to the presenter, whose success
 * path calls showEmptyState, which shows a timed toast and finishes the screen.
 */
package com.lanrenor.mediatoolkit.invitecolleagues

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogFactory
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.invitecolleagues.adapter.ContactAutocompleteAdapter
import com.lanrenor.mediatoolkit.invitecolleagues.adapter.InvitedColleaguesAdapter
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.model.Role
import com.lanrenor.mediatoolkit.utils.ContactsUtils
import com.istudio.mediatoolkitmobile.R
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_invitecolleagues.*

class InviteColleaguesActivity : BaseActivity(),
    InviteColleaguesView,
    ContactAutocompleteAdapter.OnContactSelectedListener,
    InvitedColleaguesAdapter.ColleagueSelectionListener {

    // Filled by the injection call in onCreate, so it is ready before onResume calls attachView.
    @Inject
    lateinit var presenter: InviteColleaguesPresenter<InviteColleaguesView>

    // Both adapters are set only in setupAdapters, which runs only for a non-empty role list,
    // hence the isInitialized checks before use in the contacts callback and the send handler.
    lateinit var colleagueCompletionAdapter: ContactAutocompleteAdapter
    lateinit var colleaguesAdapter: InvitedColleaguesAdapter
    // Handed to the invited-list adapter and replaced on every showRoles call.
    private var roles: List<Role> = ArrayList()

    // Last contact list received; lets setupAdapters seed the autocomplete when contacts finished
    // loading before the roles arrived.
    private var contacts: List<Contact> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitecolleagues)
        activityComponent.injectInviteColleaguesActivity(this)
        supportActionBar?.setTitle(getString(R.string.invite_colleagues_action_bar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Contact loading starts here and does not wait for roles; the two requests can finish in
        // either order.
        requestContactsPermission()
    }

    // Runs on every non-empty showRoles call, and attachView delivers roles again on each resume,
    // so each resume creates new adapter instances and reattaches them to the views.
    private fun setupAdapters() {

        colleagueCompletionAdapter = ContactAutocompleteAdapter(this@InviteColleaguesActivity)
        colleagueCompletionAdapter.setListener(this)
        colleaguesAC.setAdapter(colleagueCompletionAdapter)

        colleaguesAdapter =
            InvitedColleaguesAdapter(
                this@InviteColleaguesActivity,
                roles
            )
        colleaguesAdapter.setSelectionListener(this)

        colleaguesRV.layoutManager = LinearLayoutManager(this)
        // Keeps a multi-touch gesture from being dispatched to two rows at the same time.
        colleaguesRV.isMotionEventSplittingEnabled = false
        colleaguesRV.adapter = colleaguesAdapter
        // Seeds suggestions from contacts already fetched; this is still the empty list if loading
        // has not finished.
        colleagueCompletionAdapter.setItems(contacts)

        colleaguesAC.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only Done is acted on, but returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val email = v.text.toString().trim()

                    // Add a typed address only once and never an empty one
                    if (!colleaguesAdapter.getItems().map { it.email }
                            .contains(email) && !email.isBlank()) {
                        colleaguesAdapter.addItem(Contact(0, "", email))
                        colleaguesAC.text.clear()
                    }
                }

                return true
            }
        })

        baseContext
    }

    // Holds only the contacts subscription; it is separate from the presenter's disposable and is
    // cleared in onDestroy.
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private fun loadContacts() {
        // Hidden again by either onError or onComplete.
        showProgress(true)
        compositeDisposable.add(
            ContactsUtils.instance.fetchContacts(baseContext)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<List<Contact>>() {
                    // Stored even when the autocomplete adapter does not exist yet, so
                    // setupAdapters can pick the list up later.
                    override fun onNext(contacts: List<Contact>) {
                        this@InviteColleaguesActivity.contacts = contacts
                        if (::colleagueCompletionAdapter.isInitialized) {
                            colleagueCompletionAdapter.setItems(contacts)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        showProgress(false)
                        Toast.makeText(
                            this@InviteColleaguesActivity,
                            "An error occurred while fetching the contacts.",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onComplete() {
                        showProgress(false)
                    }
                })
        )
    }

    private fun requestContactsPermission() {
        // Loads directly only when the permission is held and no rationale is pending. Otherwise
        // Permiso asks, showing the rationale dialog when requested. A denial just leaves
        // suggestions empty, and typed addresses still work.
        if (hasPermission(Manifest.permission.READ_CONTACTS) && !shouldShowPermissionRationale(
                Manifest.permission.READ_CONTACTS
            )
        ) {
            loadContacts()
        } else {
            com.greysonparrelli.permiso.Permiso.getInstance().requestPermissions(object : com.greysonparrelli.permiso.Permiso.IOnPermissionResult {
                override fun onRationaleRequested(callback: com.greysonparrelli.permiso.Permiso.IOnRationaleProvided, vararg permissions: String) {
                    com.greysonparrelli.permiso.Permiso.getInstance()
                        .showRationaleInDialog(
                            getString(R.string.grant_the_read_contant_permissions),
                            getString(R.string.we_can_get_you_suggestions),
                            "OK",
                            callback
                        )
                }

                override fun onPermissionResult(resultSet: com.greysonparrelli.permiso.Permiso.ResultSet) {
                    if (resultSet.isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
                        loadContacts()
                    }
                }

            }, Manifest.permission.READ_CONTACTS)
        }
    }

    // Called from the invited list's selection listener; the contact is added back to the
    // suggestions.
    override fun onColleagueSelected(colleague: Contact) {
        colleagueCompletionAdapter.addItem(colleague)
    }

    // Called after each attachView. An empty list shows the error toast and creates no adapters,
    // so pressing send then only shows the "at least one colleague" message.
    override fun showRoles(rolesList: List<Role>) {
        this.roles = rolesList
        if (!roles.isEmpty()) {
            setupAdapters()
        } else {
            Toast.makeText(
                this,
                "An error occurred while fetching the roles. \nInviting colleagues will not be possible.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // Moves the picked contact from suggestions to the invited list. With 3 invited items it
    // scrolls to position 2, the one just added.
    override fun onContactSelected(colleague: Contact) {
        colleaguesAdapter.addItem(colleague)
        colleagueCompletionAdapter.removeItem(colleague)
        colleaguesRV.smoothScrollToPosition(colleaguesAdapter.itemCount - 1)
        colleaguesAC.text.clear()
    }

    override fun showEmptyState() {
        // The invited count is formatted into the message; after 2000 ms the dialog closes and its
        // listener finishes the activity.
        DialogFactory
            .createImageToast(
                this@InviteColleaguesActivity,
                getString(R.string.invitations_sent, colleaguesAdapter.itemCount),
                R.drawable.ic_plane,
                2000L,
                object : DialogFactory.SelfCloseDialogListener {
                    override fun onClosed() {
                        this@InviteColleaguesActivity.finish()
                    }
                }
            ).show()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater?.inflate(R.menu.action_apply, menu)
        // Reuses the shared apply menu but relabels its item as send.
        menu?.findItem(R.id.action_apply)?.apply { title = getString(R.string.send) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            // The adapter may not exist if roles never arrived, so its initialization is checked
            // before the count.
            if (::colleaguesAdapter.isInitialized && colleaguesAdapter.itemCount > 0) {
                presenter.loadColleagues(colleaguesAdapter.getItems())
            } else {
                Toast.makeText(this, getString(R.string.invite_at_least_one_colleague), Toast.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Presenter work is tied to the foreground period that onResume begins; the contacts load
    // runs until the activity is destroyed.
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onDestroy() {
        // Disposes the contacts subscription, so its callbacks cannot reach the activity after
        // destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Attaching either starts the roles request or redelivers cached roles, so showRoles
        // follows every resume.
        presenter.attachView(this)
    }
}
