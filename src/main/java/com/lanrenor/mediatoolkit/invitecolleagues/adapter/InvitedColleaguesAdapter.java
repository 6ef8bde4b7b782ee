/*
 * List adapter for contacts in which each row is an InvitedColleagueView bound to its contact and
 * the adapter's roles list. When each holder is created, it wires two callbacks. Picking a role
 * writes it onto that row's contact and redraws the row. Tapping the remove icon drops the contact
 * from the list and then reports it through the optional ColleagueSelectionListener. Both
 * callbacks read the holder's adapter position at tap time, not at creation, because holders are
 * recycled and positions shift after removals.
 */
package com.lanrenor.mediatoolkit.invitecolleagues.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.recycler.ItemListAdapter;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.InvitedColleagueView;
import com.lanrenor.mediatoolkit.model.Contact;
import com.lanrenor.mediatoolkit.model.Role;
import com.istudio.mediatoolkitmobile.R;

import java.util.List;

public final class InvitedColleaguesAdapter extends ItemListAdapter<Contact> {
    /**
     * The same roles list is handed to every row's bind, so all rows offer the same choices.
     */
    private final List<Role> roles;
    /**
     * Optional. While it is null, removals are not reported to anyone.
     */
    private ColleagueSelectionListener selectionListener;

    public InvitedColleaguesAdapter(final Context context, final List<Role> roles) {
        super();
        this.roles = roles;
    }

    public final ColleagueSelectionListener getSelectionListener() {
        return this.selectionListener;
    }

    public final void setSelectionListener(final ColleagueSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public ItemListAdapter.ItemViewHolder<Contact> createViewHolder(final View view, final int viewType) {
        final InvitedColleaguesAdapter.ColleagueViewHolder holder = new ColleagueViewHolder(view);
        View itemView = holder.itemView;
        ((InvitedColleagueView) itemView.findViewById(ViewIds.invitedColleagueView)).setListener(
                new InvitedColleagueView.RoleSelectionListener() {
                    @Override
                    public void onRoleSelected(final Role role, final Contact colleague) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The role is set on the contact held in the adapter's list, not on the
                        // colleague argument. The row is then rebound so the view shows the new
                        // role.
                        getItem(holder.getAdapterPosition()).setRole(role);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
        );
        itemView = holder.itemView;
        ((ImageView) itemView.findViewById(ViewIds.removeColleagueButton)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // No position means the row is no longer bound to an item, for
                        // example mid-removal. Indexing the list with it would fail.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // The contact is removed before the listener runs, so the listener gets a
                        // contact that is already gone from the list.
                        final Contact colleague = getItemList().get(holder.getAdapterPosition());
                        InvitedColleaguesAdapter.this.removeItem(colleague);
                        final ColleagueSelectionListener listener = getSelectionListener();
                        if (listener != null) {
                            listener.onColleagueSelected(colleague);
                        }
                    }
                }
        );
        return holder;
    }

    @Override
    protected int getLayoutResId(final int viewType) {
        // Every view type uses this one row layout. It must contain the invitedColleagueView and
        // removeColleagueButton ids, or the lookups in createViewHolder return null and setting
        // listeners fails.
        return R.layout.invited_colleague_item;
    }

    public interface ColleagueSelectionListener {
        void onColleagueSelected(Contact contact);
    }

    public final class ColleagueViewHolder extends ItemListAdapter.ItemViewHolder<Contact> {
        public ColleagueViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final Contact data) {
            final View itemView = this.itemView;
            ((InvitedColleagueView) itemView.findViewById(ViewIds.invitedColleagueView)).bind(data, roles);
        }
    }
}
