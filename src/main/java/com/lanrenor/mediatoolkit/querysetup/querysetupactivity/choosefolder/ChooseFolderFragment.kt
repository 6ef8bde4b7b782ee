/*
 * Lets the user name a query and either pick an existing folder or create a new one for it, then
 * passes the save to the presenter. newInstance packs the keyword, optional group id and edit flag
 * into arguments, which onCreate unpacks. onViewCreated fills the name field and wires the spinner
 * and save button, while onResume attaches the presenter and hands it the keyword; showGroups then
 * fills the spinner and showKeyword forwards the result to the host. Choosing the id -1 spinner
 * entry reveals the new-folder name field and share switch, and that field's visibility decides
 * which presenter call the save button makes.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat

import app.ui.extensions.setGone
import app.ui.extensions.setVisible

import com.lanrenor.common.mvp.binding.BaseFragment
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.model.Group
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.istudio.mediatoolkitmobile.R

import javax.inject.Inject

import org.parceler.Parcels

class ChooseFolderFragment : BaseFragment(), KeywordView {

    companion object Factory {

        /**
         * The bundle keys here must match the ones read in onCreate; groupId is wrapped with
         * Parceler even when it is null.
         */
        fun newInstance(keyword: KeywordCreate, groupId: Long?, editKeyword: Boolean): ChooseFolderFragment {
            val fragment = ChooseFolderFragment()

            val args = Bundle().apply {
                putParcelable("keyword", Parcels.wrap(keyword))
                putParcelable("groupId", Parcels.wrap(groupId))
                putBoolean("isKeywordEdited", editKeyword)
            }

            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: KeywordPresenter<KeywordView>

    private var listener: OnChooseFolderListener? = null

    private var keywordName: String? = null
    private var groupId: Long? = null
    private var keywordEdited: Boolean = false

    private var groups = mutableListOf<Group>()

    lateinit var keyword: KeywordCreate

    lateinit var groupsAdapter: GroupSpinnerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnChooseFolderListener, so a wrong host fails as soon
        // as the fragment is attached rather than at the first callback.
        when (context) {
            is OnChooseFolderListener -> listener = context
            else -> throw RuntimeException(context.toString() + " must implement OnChooseFolderFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentComponent.injectQuerySetup(this)

        // The fragment must be built through newInstance, because keyword is a lateinit that is
        // only set in this block and is read right after it.
        arguments?.run {
            keyword = Parcels.unwrap(getParcelable("keyword"))
            groupId = Parcels.unwrap(getParcelable("groupId"))
            keywordEdited = getBoolean("isKeywordEdited")
        }

        // The cached name later decides whether the query field shows this name or the first
        // boolean query's phrase.
        keywordName = keyword.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_choose_folder, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that presenter callbacks arriving after detach fall through the safe calls on
        // listener.
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume, so the presenter is only subscribed while the
        // fragment is resumed.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // setKeyword runs after attachView, so any view call the presenter makes in response finds
        // this fragment attached.
        presenter.setKeyword(keyword)
        listener?.showTracking(getString(R.string.choose_folder), false, false)
    }

    override fun showKeyword(newKeyword: Keyword) {
        listener?.onKeywordSelected(newKeyword)
    }

    override fun showGroups(groups: List<Group>) {
        // Each call replaces the list, and the "New folder" sentinel is appended last. For
        // example, groups A(5) and B(7) become A, B, New folder; with groupId 7 the index found is
        // 1.
        this.groups = groups.toMutableList()

        // Entry with id -1 lets the user create a new folder
        this.groups.add(
            Group(
                id = -1,
                name = "New folder"
            )
        )

        groupsAdapter.setItems(this.groups)

        // A size above 1 means at least one real group exists besides the sentinel.
        if (this.groups.size > 1) {
            groupId?.let {
                val index = this.groups.indexOfFirst {
                    it.id == groupId!!
                }
                if (index >= 0) {
                    // The selection is deferred through post, so it runs on a later pass of the UI
                    // thread after the spinner has taken the new items.
                    requireView().findViewById<AppCompatSpinner>(ViewIds.chooseFolderDropdown)!!.post(SpinnerSelectTask(index, this))
                }
            }
        }
    }

    /**
     * Holds the fragment only to find the spinner. requireView throws if the view is gone by the
     * time the task runs.
     */
    private class SpinnerSelectTask(private val position: Int, private val fragment: ChooseFolderFragment) : Runnable {
        override fun run() {
            fragment.requireView().findViewById<AppCompatSpinner>(ViewIds.chooseFolderDropdown)!!.setSelection(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        keywordName.let {
            // A blank or null name falls back to the first boolean query's phrase, and with no
            // queries the field is left empty.
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextInputEditText>(ViewIds.queryNameET)!!.setText(keywordName)
            } else {
                keyword.keywordData.query?.booleanQueries?.let { booleanQueries ->
                    if (booleanQueries.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.queryNameET)!!.setText(booleanQueries[0].query.phrase?.text)
                    }
                }
            }
        }

        // The adapter is created here, so showGroups depends on onViewCreated having run first;
        // presenter callbacks start in onResume, which comes later.
        groupsAdapter = GroupSpinnerAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line)

        requireView().findViewById<AppCompatSpinner>(ViewIds.chooseFolderDropdown)!!.adapter = groupsAdapter

        requireView().findViewById<MaterialButton>(ViewIds.saveButton)!!.setOnClickListener {
            // The new-folder field is visible only when the sentinel entry is selected, so its
            // visibility works as the create-new-folder mode flag.
            if (requireView().findViewById<TextInputLayout>(ViewIds.newFolderNameIT)!!.visibility == View.VISIBLE) {
                val queryName = requireView().findViewById<TextInputEditText>(ViewIds.queryNameET)!!
                val folderName = requireView().findViewById<TextInputEditText>(ViewIds.newFolderNameET)

                if (queryName.text.toString().isBlank() || folderName!!.text.toString().isBlank()) {
                    Toast.makeText(view.context, getString(R.string.please_enter_query_and_folder_name), Toast.LENGTH_SHORT).show()
                } else {
                    if (keywordEdited) {
                        // When editing, nothing is sent to the presenter if groupId is null.
                        groupId?.let {
                            presenter.updateKeywordInGroup(
                                queryName.text.toString(),
                                it,
                                folderName.text.toString(),
                                requireView().findViewById<SwitchCompat>(ViewIds.shareFolderSwitch)!!.isChecked
                            )
                        }
                    } else {
                        presenter.createKeywordInGroup(
                            queryName.text.toString(),
                            folderName.text.toString(),
                            requireView().findViewById<SwitchCompat>(ViewIds.shareFolderSwitch)!!.isChecked
                        )
                    }
                }
            } else {
                val queryName = requireView().findViewById<TextInputEditText>(ViewIds.queryNameET)!!
                val chooseFolderDropdown = requireView().findViewById<AppCompatSpinner>(ViewIds.chooseFolderDropdown)!!

                // A group id of 0 counts as no folder chosen. The -1 sentinel cannot reach this
                // branch, because selecting it shows the new-folder field and the first branch
                // runs instead.
                if (queryName.text.toString().isBlank() || (chooseFolderDropdown.selectedItem as Group).id == 0L) {
                    Toast.makeText(view.context, getString(R.string.please_enter_query_and_select_a_folder), Toast.LENGTH_SHORT).show()
                } else {
                    val selectedGroup: Group = chooseFolderDropdown.selectedItem as Group

                    if (keywordEdited) {
                        groupId?.let {
                            // An edited keyword is moved from its current group, given by groupId,
                            // to the selected group under the entered name.
                            presenter.moveKeyword(
                                queryName.text.toString(),
                                it,
                                selectedGroup
                            )
                        }
                    } else {
                        presenter.createKeyword(queryName.text.toString(), selectedGroup)
                    }
                }
            }
        }

        requireView().findViewById<AppCompatSpinner>(ViewIds.chooseFolderDropdown)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                (p0!!.getChildAt(0) as TextView).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)

                val group: Group = p0.getItemAtPosition(p2) as Group

                // Only the sentinel shows the folder-name field and share switch; any real group
                // hides both, so they take no layout space.
                if (group.id == -1L) {
                    requireView().findViewById<TextInputLayout>(ViewIds.newFolderNameIT)!!.setVisible()
                    requireView().findViewById<SwitchCompat>(ViewIds.shareFolderSwitch)!!.setVisible()
                } else {
                    requireView().findViewById<TextInputLayout>(ViewIds.newFolderNameIT)!!.setGone()
                    requireView().findViewById<SwitchCompat>(ViewIds.shareFolderSwitch)!!.setGone()
                }
            }
        }
    }

    /**
     * Host callbacks: one receives the saved keyword and one sets the tracking bar's title and
     * which elements it shows.
     */
    interface OnChooseFolderListener {
        fun onKeywordSelected(newKeyword: Keyword)
        fun showTracking(title: String, showCheckElement: Boolean, showSearchElement: Boolean)
    }
}
