/*
 * Screen for creating a named group, titled as a new folder, with an optional share flag. onCreate
 * inflates the layout, injects the presenter, fills the name field's suggestions, wires the create
 * button and sets a cancelled result. submitGroup checks the name and hands it to the presenter,
 * which calls onGroupCreated back to set an OK result and close. The view is attached to the
 * presenter in onResume and the presenter is unsubscribed in onPause. Child views are looked up
 * once and kept in a map.
 */
package com.lanrenor.mediatoolkit.creategroup;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Group;
import com.google.android.material.textfield.TextInputLayout;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class CreateGroupActivity extends BaseActivity implements CreateGroupView
{

    public CreateGroupPresenter<CreateGroupView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before any findCachedView call, since those lookups search this layout.
        setContentView(R.layout.activity_create_group);

        // Fills the presenter field that the button handler and the lifecycle methods use, so it
        // has to run before any of them can fire.
        getActivityComponent().injectCreateGroupActivity(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.create_new_folder));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupFolderOptions();

        ((Button) findCachedView(ViewIds.createBtn)).setOnClickListener(v -> submitGroup());

        // Default outcome: the caller sees RESULT_CANCELED unless onGroupCreated replaces it with
        // RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Attaching on every resume pairs with the unsubscribe in onPause.
        presenter.attachView(this);
    }

    @Override
    public void onGroupCreated(Group group)
    {
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    /**
     * Offers the folder_ac_options entries as drop-down suggestions, while the field still accepts
     * any typed text.
     */
    private void setupFolderOptions()
    {
        ((AppCompatAutoCompleteTextView) findCachedView(ViewIds.groupNameATV)).setAdapter(ArrayAdapter.createFromResource(this, R.array.folder_ac_options, android.R.layout.simple_dropdown_item_1line));
    }

    public final void submitGroup()
    {
        String name = (((AppCompatAutoCompleteTextView) findCachedView(ViewIds.groupNameATV)).getText()).toString();
        // Blank means empty or whitespace only, so "   " shows the required-field error and sends
        // nothing. Otherwise the error is cleared and the untrimmed name goes to the presenter
        // together with the share switch state.
        if (StringsKt.isBlank(name)) {
            ((TextInputLayout) findCachedView(ViewIds.groupNameInput)).setError(getString(R.string.error_field_required));
        } else {
            ((TextInputLayout) findCachedView(ViewIds.groupNameInput)).setErrorEnabled(false);
            presenter.createGroup(name, ((SwitchCompat) findCachedView(ViewIds.shareFolderSw)).isChecked());
        }
    }

    @Override
    public View findCachedView(int id)
    {
        // Lazy cache: a hit returns the stored view. A miss, including a stored null, falls back
        // to findViewById and stores whatever that returns.
        if (viewCache4 == null) {
            viewCache4 = new HashMap();
        }
        View view = (View) viewCache4.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache4.put(id, view);
        }
        return view;
    }

    private HashMap viewCache4;
}
