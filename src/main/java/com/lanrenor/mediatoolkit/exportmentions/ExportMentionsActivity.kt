/*
 * Lets the user choose e-mail recipients for a set of mentions and hands them, with each mention's
 * source feed, to the presenter for export. The caller builds the intent with createIntent;
 * onCreate unwraps both lists, pairs them by position, wires the token field to a contact adapter
 * and its listeners, then asks for the contacts permission so loadContacts can fill the
 * suggestions in the background. Token callbacks move contacts between the suggestion list and the
 * field and switch the Send item on or off. Send passes the pairs and the token e-mails to the
 * presenter, which is attached in onResume and unsubscribed in onPause.
 */
package com.lanrenor.mediatoolkit.exportmentions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import app.ui.extensions.dpToPx
import app.dialog.ContactPhotoLoader
import app.dialog.ValidationUtils
import app.recycler.AutocompleteAdapter
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.customview.ContactsCompletionTokenView
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.model.Mention
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.lanrenor.mediatoolkit.utils.ContactsUtils
import com.istudio.mediatoolkitmobile.R
import com.mikhaellopez.circularimageview.CircularImageView
import javax.inject.Inject
import org.parceler.Parcels

class ExportMentionsActivity : BaseActivity(), ExportMentionsView,
    com.tokenautocomplete.TokenCompleteTextView.TokenListener<Contact> {

    companion object ExportLauncher {

        /**
         * The extra keys must match those read in onCreate, and the two lists are paired by index
         * there, so sourceFeeds needs at least as many items as mentions.
         */
        fun createIntent(context: Context, mentions: List<Mention>, sourceFeeds: List<SourceFeed>): Intent {
            return Intent(context, ExportMentionsActivity::class.java).apply {
                putExtra("argMentions", Parcels.wrap(mentions))
                putExtra("argSourceFeeds", Parcels.wrap(sourceFeeds))
            }
        }
    }

    @Inject
    lateinit var presenter: ExportMentionsPresenter<ExportMentionsView>

    lateinit var mentions: List<Mention>
    lateinit var sourceFeeds: List<SourceFeed>
    private var applyMenuItem: MenuItem? = null
    /**
     * Filled once in onCreate and passed unchanged to the presenter on every Send.
     */
    private val mentionFeedPairs = mutableListOf<Pair<Mention, SourceFeed>>()

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    lateinit var contactAdapter: ContactsAdapter
    private var contactsDisposable: io.reactivex.observers.DisposableObserver<List<Contact>>? = null

    // Turns the typed text into a contact token when it is a valid e-mail address.
    private fun addTokenFromText(sequence: CharSequence) {
        val text = sequence.toString().replace(",", "")
        val newText = text.trim()
        if (ValidationUtils.isValidEmail(newText)) {
            val contactCompletion = findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion)
            // A typed address is no device contact: its id -1 matches none, so no contact's photo
            // is shown on it.
            contactCompletion.addObject(Contact(-1, newText, newText))
            deleteTrailingText(newText)
        }
    }

    /**
     * Contacts are fetched on the io scheduler and delivered on the main thread; each onNext
     * replaces the adapter's items, and the progress indicator is hidden on both completion and
     * error. The subscription goes into disposables, which onDestroy clears.
     */
    private fun loadContacts() {
        showProgress(true)
        disposables.add(
            ContactsUtils.instance.fetchContacts(baseContext)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : io.reactivex.observers.DisposableObserver<List<Contact>>() {
                    override fun onComplete() {
                        showProgress(false)
                    }

                    override fun onNext(contacts: List<Contact>) {
                        contactAdapter.setItems(contacts)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        showProgress(false)
                    }
                })
        )
    }

    // Removes the typed text that has just been turned into a token.
    private fun deleteTrailingText(s: String) {
        val length = findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).text.trim().length
        findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).text.delete(
            length - s.replace(
                ",",
                ""
            ).trim().length, findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).text.length
        )
    }

    private fun requestContactsPermission() {
        // Contacts load at once only if the permission is held and no rationale is due; otherwise
        // Permiso asks, showing the rationale dialog first when needed. On denial nothing loads,
        // the suggestion list stays empty, and typed addresses still work.
        if (hasPermission(Manifest.permission.READ_CONTACTS) && !shouldShowPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            loadContacts()
        } else {
            com.greysonparrelli.permiso.Permiso.getInstance().requestPermissions(object : com.greysonparrelli.permiso.Permiso.IOnPermissionResult {
                override fun onRationaleRequested(callback: com.greysonparrelli.permiso.Permiso.IOnRationaleProvided, vararg permissions: String) {
                    com.greysonparrelli.permiso.Permiso.getInstance()
                        .showRationaleInDialog(
                            getString(R.string.grant_the_read_contant_permissions),
                            getString(R.string.we_can_get_you_suggestions),
                            "OK", callback
                        )
                }

                override fun onPermissionResult(resultSet: com.greysonparrelli.permiso.Permiso.ResultSet) {
                    if (resultSet.isPermissionGranted(Manifest.permission.READ_CONTACTS))
                        loadContacts()
                }
            }, Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * The picked contact leaves the suggestion list so it cannot be added twice. Once any token
     * exists, the top padding is dropped and Send is enabled; a null contact changes nothing.
     */
    override fun onTokenAdded(contact: Contact?) {
        contact?.run {
            contactAdapter.removeItem(this)
            findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).run {
                if (objects.size > 0) {
                    setPadding(0, 0, 0, 0)
                    applyMenuItem?.isEnabled = true
                }
            }
        }
    }

    /**
     * Mirror of onTokenAdded: the contact returns to the suggestions, and when the last token goes
     * the 5dp top padding returns and Send is disabled again.
     */
    override fun onTokenRemoved(contact: Contact?) {
        contact?.run {
            contactAdapter.addItem(this)
            findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).run {
                if (objects.size == 0) {
                    setPadding(0, dpToPx(5f), 0, 0)
                    applyMenuItem?.isEnabled = false
                }
            }
        }
    }

    private fun setupListeners() {
        findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // A trailing space commits the typed address.
                if (sequence != null && sequence.toString().takeLast(1) == " ")
                    addTokenFromText(sequence)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {

                // Returning true consumes the Done action after committing the text; any other
                // action is left to the default handling.
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        addTokenFromText(v.text)
                        true
                    } else {
                        false
                    }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_mentions)

        activityComponent.injectExportMentionsActivity(this)


        supportActionBar?.apply {
            title = getString(R.string.export_selection)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_icon)
        }

        // Keys match those written by createIntent.
        mentions = Parcels.unwrap(intent.getParcelableExtra("argMentions"))
        sourceFeeds = Parcels.unwrap(intent.getParcelableExtra("argSourceFeeds"))

        // Pairs by position; sourceFeeds[index] throws if sourceFeeds is shorter than mentions.
        mentions.forEachIndexed { index, mention ->
            mentionFeedPairs.add(
                Pair(mention, sourceFeeds[index])
            )
        }

        // setNotifyOnChange makes the dropdown refresh when onTokenAdded and onTokenRemoved remove
        // or add items.
        contactAdapter = ContactsAdapter().apply {
            setDropDownViewResource(R.layout.contact_autocomplete_item)
            setNotifyOnChange(true)
        }

        findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).run {
            // Best guess is off, so the view does not swap typed text for the first suggestion;
            // tokens come from picked suggestions or from addTokenFromText.
            performBestGuess(false)
            setAdapter(contactAdapter)
            setTokenListener(this@ExportMentionsActivity)
            requestFocus()
            if (objects.size == 0) {
                setPadding(0, dpToPx(5f), 0, 0)
            }
        }

        setupListeners()

        // Runs after contactAdapter is assigned, because loadContacts may call onNext straight
        // away when the permission is already held.
        requestContactsPermission()
    }

    override fun showExportFinished() {
        // RESULT_OK tells the caller the export finished before the screen closes.
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.action_apply, menu)
        applyMenuItem = menu?.findItem(R.id.action_apply)
        applyMenuItem?.title = getString(R.string.send)
        // Send starts disabled; onTokenAdded enables it through applyMenuItem once a recipient
        // exists.
        applyMenuItem?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        contactsDisposable?.dispose()
        // Clearing disposables stops any pending contact delivery from touching the adapter after
        // destroy.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // E-mails are taken in token order; a typed address carries its own text as its
            // e-mail.
            R.id.action_apply -> presenter.showMentions(mentionFeedPairs,
                findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion).objects.map {it.email})
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachView in onResume, so the presenter holds the view only while the
        // screen is in the foreground.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    inner class ContactsAdapter : AutocompleteAdapter<Contact>(this@ExportMentionsActivity) {

        /**
         * Sorts the filtered contacts by name ascending; compareValues places a null name before
         * any other.
         */
        override fun postFilter(dataList: ArrayList<Contact>): List<Contact> =
            dataList.sortedWith(Comparator { thatContact, thisContact ->
                compareValues(
                    thatContact.name,
                    thisContact.name
                )
            })

        /**
         * The photo is looked up by contactId; when the loader returns null, the placeholder icon
         * is shown instead. Name and e-mail are highlighted with the current filter text.
         */
        override fun bindView(itemView: View, data: Contact, filter: String) {
            ContactPhotoLoader(this@ExportMentionsActivity)
                .loadPhoto(context.contentResolver, data.contactId, false)
                ?.run {
                    itemView.findViewById<CircularImageView>(ViewIds.contactIcon).setImageBitmap(this)
                }
                ?: itemView.findViewById<CircularImageView>(ViewIds.contactIcon)
                    .setImageResource(R.drawable.ic_user_placeholder)

            itemView.findViewById<TextView>(ViewIds.contactName).text =
                ContactsUtils.instance.highlightText(data.name, filter)

            itemView.findViewById<TextView>(ViewIds.contactEmail).text =
                ContactsUtils.instance.highlightText(data.email, filter)
        }

        override fun matches(data: Contact, filter: String): Boolean? =
            filter?.let {
                data.name.toLowerCase().contains(filter.toLowerCase()) ||
                        data.email.toLowerCase().contains(filter.toLowerCase())
            }

        /**
         * Adds the tapped contact as a token, then deletes the typed filter text that the token
         * now replaces.
         */
        override fun onItemClick(view: View, data: Contact) {
            findViewById<ContactsCompletionTokenView>(ViewIds.contactCompletion)
                .addObject(data)
            deleteTrailingText(findViewById<MultiAutoCompleteTextView>(ViewIds.contactCompletion).editableText.toString())
        }

        override fun getLayoutResId(position: Int): Int = R.layout.contact_autocomplete_item
    }
}
