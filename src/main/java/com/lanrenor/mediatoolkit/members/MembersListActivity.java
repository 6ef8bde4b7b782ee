/*
 * Shows the current organization's members in a vertical list. onCreate injects the presenter,
 * enables the up button, sets the title and binds a RecyclerView to the adapter. The presenter
 * attaches on resume and releases its subscriptions on pause. Data reaches the adapter through
 * showMembers.
 */
package com.lanrenor.mediatoolkit.members;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.members.list.MemberAdapter;
import com.lanrenor.mediatoolkit.model.User;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;
import java.util.List;

public final class MembersListActivity extends BaseActivity implements MembersView {

    /**
     * Public so MembersPresenterInjector can assign it; onResume and onPause dereference it.
     */
    public MembersPresenter<MembersView> presenter;

    private HashMap<Integer, View> viewCache;

    /**
     * Created together with the activity, so showMembers can fill it whether the data comes from
     * the presenter's cache or from a fresh load.
     */
    private MemberAdapter adapter = new MemberAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);

        getActivityComponent().injectMembersListActivity(this);

        // Without an action bar, both the up button and the title are skipped.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.list_of_users));
        }

        // The layout manager and the adapter are set on the same cached view.
        RecyclerView membersRV = (RecyclerView) findCachedViewById(ViewIds.membersRV);
        membersRV.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView membersList = (RecyclerView) findCachedViewById(ViewIds.membersRV);
        membersList.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void showMembers(List<? extends User> organizationMembersData) {
        // The presenter calls this on the main thread with either its cached list or a freshly
        // loaded one.
        adapter.setItems(organizationMembersData);
    }

    // Caches view lookups by id
    public View findCachedViewById(int id) {
        // Null results are stored but read back as misses, so an id missing from the layout is
        // looked up again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
