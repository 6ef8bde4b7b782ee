/*
 * Builds a flat RecyclerView list in which groups are sorted public first and synthetic header
 * rows, marked by negative sentinel ids, are inserted among them. Each group row hosts its own
 * nested keyword list. setItems builds the list. getItemViewType, getLayoutResId and
 * createViewHolder choose a header or group layout and holder from the sentinel id. The holders'
 * bind methods read the shared lists of expanded group ids, checked group ids and checked keyword
 * ids. The update methods replace that state before calling setItems, while row clicks change the
 * expanded and checked-group lists in place and report to a GroupSelectionListener.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.Organization;
import com.istudio.mediatoolkitmobile.R;

import app.recycler.ItemListAdapter;
import app.ui.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupListAdapter extends ItemListAdapter<Group> {

    /**
     * Sentinel ids of the two synthetic header rows. getItemViewType treats any item carrying one
     * of these ids as a header, and setOrganization finds the public header by its id.
     */
    private static final long PUBLIC_GROUP_ID = -20;
    private static final long PRIVATE_GROUP_ID = -10;

    /**
     * View types: any type other than the two header types gets the group layout and
     * GroupViewHolder.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_PRIVATE_HEADER = 1;
    private static final int TYPE_PUBLIC_HEADER = 2;

    /**
     * Read when holders are constructed, so a change made after rows exist reaches only holders
     * created later. checkboxesEnabled is also read again in GroupViewHolder.bind for the group
     * checkbox.
     */
    private boolean showMoreButton;
    private boolean checkboxesEnabled = true;
    private int headerCount;
    /**
     * Its id goes into each header built by setItems, and its name is read both when building the
     * public header and again in SubtitleViewHolder.bind.
     */
    private Organization organization;

    @NotNull
    private final Context context;

    /**
     * Ids of expanded groups, shared by all group rows and changed in place by arrow clicks. The
     * getter returns this live list, not a copy.
     */
    @NotNull
    private final List<Long> expandedGroupIds = new ArrayList<>();

    /**
     * Checked ids, replaced by the update methods. checkedGroupIds also changes in place when a
     * group checkbox is clicked, while keyword checkbox clicks change only the child
     * KeywordAdapter's own set.
     */
    private final List<Long> checkedGroupIds = new ArrayList<>();
    private final List<Long> checkedKeywordIds = new ArrayList<>();

    /**
     * Read only when a SubtitleViewHolder is built, to show or hide its add button.
     */
    private boolean addGroupEnabled = true;

    /**
     * Receives group row events. It is read at click time, so when it is null the event is simply
     * dropped.
     */
    @Nullable
    private GroupSelectionListener keywordAdapter;

    /**
     * Handed to each KeywordAdapter once, when its GroupViewHolder is constructed.
     */
    @Nullable
    private KeywordAdapter.KeywordSelectionListener keywordListener;

    /**
     * One pool shared by every nested keyword RecyclerView, so keyword row views can be reused
     * across group rows.
     */
    @NotNull
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public GroupListAdapter(@NotNull Context context, @NotNull Organization organization) {
        super();
        this.context = context;
        this.organization = organization;
    }

    public final void setShowMoreButton(boolean value) {
        this.showMoreButton = value;
    }

    public final void setCheckboxesEnabled(boolean value) {
        this.checkboxesEnabled = value;
    }

    /**
     * Only the public header is notified, because SubtitleViewHolder.bind rebuilds its title from
     * the current organization name. With no public header in the list, nothing is notified.
     */
    public final void setOrganization(@NotNull Organization org) {
        organization = org;
        Group item = null;
        for (Group org2 : getItemList()) {
            if (org2.getId() == PUBLIC_GROUP_ID) {
                item = org2;
                break;
            }
        }
        if (item != null) {
            int index = getItemList().indexOf(item);
            notifyItemChanged(index);
        }
    }

    @Override
    public ItemViewHolder<Group> createViewHolder(@NotNull View view, int viewType) {
        // Must agree with getLayoutResId: both map the two header types to the subtitle row and
        // every other type to the group row.
        if (viewType != TYPE_PRIVATE_HEADER && viewType != TYPE_PUBLIC_HEADER) {
            return new GroupViewHolder(view);
        } else {
            return new SubtitleViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getId() == PRIVATE_GROUP_ID ? TYPE_PRIVATE_HEADER : (getItem(position).getId() == PUBLIC_GROUP_ID ? TYPE_PUBLIC_HEADER : TYPE_GROUP);
    }

    @Override
    public void setItems(@NotNull List<? extends Group> items) {
        // Sorts into a new mutable list with public groups first, leaving the caller's list as it
        // was, then resets the header count for this rebuild.
        List<Group> listItems = CollectionsKt.toMutableList(CollectionsKt.sortedWith(items, new PublicFirstComparator<>()));
        headerCount = 0;

        // Public groups come first; the private header goes where the private groups begin.
        if (listItems.isEmpty() || CollectionsKt.first(listItems).getPublik()) {
            // Scans for the first public-to-private boundary. An empty or all-public list has no
            // such boundary, so no private header is added.
            int size = listItems.size();
            for (int i = 1; i < size; i++) {
                if (listItems.get(i - 1).getPublik() && !listItems.get(i).getPublik()) {
                    long id = PRIVATE_GROUP_ID;
                    long orgId = organization.getId();
                    String string = context.getString(R.string.private_groups);
                    listItems.add(i, new Group(id, orgId, string, true, false, "#000000", new com.lanrenor.mediatoolkit.model.typeconverter.LongList()));
                    headerCount++;
                    break;
                }
            }
        } else {
            // No public group exists, so the private header goes on top.
            long id = PRIVATE_GROUP_ID;
            long orgId = organization.getId();
            String string = context.getString(R.string.private_groups);
            listItems.add(0, new Group(id, orgId, string, true, false, "#000000", new com.lanrenor.mediatoolkit.model.typeconverter.LongList()));
            headerCount++;
        }

        // Example: [P(private), A(public), B(public)] sorts to [A, B, P] and gains the private
        // header at index 2, giving [A, B, H, P]. It then gains the public header at index 0,
        // giving five rows and headerCount 2. An empty input stays empty.
        Group group = CollectionsKt.firstOrNull(listItems);
        if (group != null && group.getPublik()) {
            long id = PUBLIC_GROUP_ID;
            long orgId = organization.getId();
            // The title is formatted from the organization name here, and formatted again at bind
            // time so setOrganization can refresh it.
            String string = context.getString(R.string.org_name_groups, organization.getName());
            listItems.add(0, new Group(id, orgId, string, true, true, "#000000", new com.lanrenor.mediatoolkit.model.typeconverter.LongList()));
            headerCount++;
        }

        super.setItems(listItems);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType != TYPE_PRIVATE_HEADER && viewType != TYPE_PUBLIC_HEADER ? R.layout.group_view_checkbox : R.layout.group_subtitle_item;
    }

    /**
     * Returns the live list. Passing it back into an update method would empty it, because the
     * field is cleared before the copy is made.
     */
    @NotNull
    public final List<Long> getCheckedKeywordIds() {
        return checkedKeywordIds;
    }

    public final boolean getAddGroupEnabled() {
        return addGroupEnabled;
    }

    public final void setAddGroupEnabled(boolean value) {
        addGroupEnabled = value;
    }

    @NotNull
    public final List<Long> getExpandedGroupIds() {
        return expandedGroupIds;
    }

    @Nullable
    public final GroupSelectionListener getKeywordAdapter() {
        return keywordAdapter;
    }

    public final void setKeywordAdapter(@Nullable GroupSelectionListener groupSelectionListener) {
        keywordAdapter = groupSelectionListener;
    }

    @Nullable
    public final KeywordAdapter.KeywordSelectionListener getKeywordListener() {
        return keywordListener;
    }

    public final void setKeywordListener(@Nullable KeywordAdapter.KeywordSelectionListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    public final boolean getShowMoreButton() {
        return showMoreButton;
    }

    public final boolean getCheckboxesEnabled() {
        return checkboxesEnabled;
    }

    @NotNull
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * Copies the ids into the adapter's own lists before setItems, so rows bound from the rebuilt
     * list see the new checks. Expanded ids are kept as they were.
     */
    public final void updateCheckedItems(@NotNull List<Group> items, @NotNull List<Long> checkedGroupIds, @NotNull List<Long> checkedKeywordIds) {
        this.checkedGroupIds.clear();
        this.checkedKeywordIds.clear();
        this.checkedGroupIds.addAll(checkedGroupIds);
        this.checkedKeywordIds.addAll(checkedKeywordIds);
        setItems(items);
    }

    /**
     * Same as updateCheckedItems, but also replaces the expanded ids.
     */
    public final void updateExpandedAndCheckedItems(@NotNull List<Group> items, @NotNull List<Long> expandedGroupIds, @NotNull List<Long> checkedGroupIds, @NotNull List<Long> checkedKeywordIds) {
        this.expandedGroupIds.clear();
        this.expandedGroupIds.addAll(expandedGroupIds);
        this.checkedGroupIds.clear();
        this.checkedGroupIds.addAll(checkedGroupIds);
        this.checkedKeywordIds.clear();
        this.checkedKeywordIds.addAll(checkedKeywordIds);
        setItems(items);
    }

    /**
     * Holder for both header rows. The add button's listener and visibility are set once here, and
     * bind sets only the title and icon.
     */
    public final class SubtitleViewHolder extends ItemViewHolder<Group> {

        public SubtitleViewHolder(@NotNull View itemView) {
            super(itemView);
            ((ImageButton) itemView.findViewById(ViewIds.addGroup)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is looked up on each click, so one set after this holder was
                    // built still gets the event.
                    GroupSelectionListener keyword = getKeywordAdapter();
                    if (keyword != null) {
                        keyword.onCreateNewGroupClick(view);
                    }
                }
            });
            ImageButton imageButton = (ImageButton) itemView.findViewById(ViewIds.addGroup);
            ViewExtensionsKt.setVisibleIf(imageButton, getAddGroupEnabled());
        }

        @Override
        public void bind(@NotNull Group data) {
            TextView textView = (TextView) itemView.findViewById(ViewIds.subtitleTV);
            textView.setText(data.getName());

            // The public header's title is rebuilt from the current organization rather than from
            // its stored name. The private header keeps its stored title.
            if (data.getId() == PUBLIC_GROUP_ID) {
                textView.setText(context.getString(R.string.org_name_groups, organization.getName()));
                ((ImageView) itemView.findViewById(ViewIds.subtitleIV)).setImageResource(R.drawable.ic_public_blue);
            } else if (data.getId() == PRIVATE_GROUP_ID) {
                ((ImageView) itemView.findViewById(ViewIds.subtitleIV)).setImageResource(R.drawable.ic_private_blue);
            }
        }
    }

    /**
     * Holder for a real group row. It owns one KeywordAdapter for its nested list, configured once
     * at construction from the outer adapter's flags and keyword listener.
     */
    public class GroupViewHolder extends ItemViewHolder<Group> {

        @NotNull
        private final KeywordAdapter keywordAdapter = new KeywordAdapter();

        public GroupViewHolder(@NotNull View view) {
            super(view);
            keywordAdapter.setCheckboxesEnabled(getCheckboxesEnabled());
            keywordAdapter.setShowMoreButton(getShowMoreButton());
            keywordAdapter.setListener(getKeywordListener());

            ((RecyclerView) view.findViewById(ViewIds.keywordsRV)).setAdapter(keywordAdapter);
            ((RecyclerView) view.findViewById(ViewIds.keywordsRV)).setLayoutManager(new LinearLayoutManager(view.getContext()));
            ((RecyclerView) view.findViewById(ViewIds.keywordsRV)).setRecycledViewPool(getRecycledViewPool());

            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.groupCB);
            ViewExtensionsKt.setVisibleIf(checkBox, getCheckboxesEnabled());

            ImageButton imageButton = (ImageButton) view.findViewById(ViewIds.groupMoreIB);
            ViewExtensionsKt.setVisibleIf(imageButton, getShowMoreButton());
        }

        @Override
        public void bind(@NotNull Group data) {
            CheckBox checkbox = (CheckBox) itemView.findViewById(ViewIds.groupCB);
            // Detaches the old listener first, so setChecked below neither edits checkedGroupIds
            // nor notifies the listener on behalf of this row's previous group.
            checkbox.setOnCheckedChangeListener(null);

            ((FrameLayout) itemView.findViewById(ViewIds.selectableBack)).setSelected(checkedGroupIds.contains(data.getId()));
            ((CheckBox) itemView.findViewById(ViewIds.groupCB)).setChecked(checkedGroupIds.contains(data.getId()));
            // The checkbox is hidden for a group with no keywords, or when checkboxes are
            // disabled.
            CheckBox checkbox2 = (CheckBox) itemView.findViewById(ViewIds.groupCB);
            ViewExtensionsKt.setVisibleIf(checkbox2, !data.getKeywords().isEmpty() && getCheckboxesEnabled());

            TextView textView = (TextView) itemView.findViewById(ViewIds.groupTV);
            // The title shows the keyword count, for example "Sports (3)".
            textView.setText(data.getName() + " (" + data.getKeywords().size() + ")");

            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.expandArrowIV);
            // 0 degrees marks an expanded group and -90 a collapsed one. The click handler
            // animates between the same two angles.
            imageView.setRotation(getExpandedGroupIds().contains(data.getId()) ? 0f : -90f);

            // Hands this group's keywords and the shared checked keyword ids to the row's own
            // adapter.
            keywordAdapter.updateSelection(data.getKeywords(), getCheckedKeywordIds());

            // Keywords stay visible while the group is expanded or any of its keywords is checked.
            boolean visible = true;
            // Example: a collapsed group with keywords 5 and 7 stays visible while the checked ids
            // hold 7. With neither checked, it is hidden.
            if (!getExpandedGroupIds().contains(data.getId())) {
                Iterable<Keyword> keywords = data.getKeywords();
                // Pre-sizes the id list to the keyword count, or to 10 when no size is known.
                List<Long> keywordIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keywords, 10));
                for (Keyword keyword : keywords) {
                    keywordIds.add(keyword.getId());
                }

                boolean anyChecked = false;
                for (long keywordId : keywordIds) {
                    if (getCheckedKeywordIds().contains(keywordId)) {
                        anyChecked = true;
                        break;
                    }
                }
                if (!anyChecked) {
                    visible = false;
                }
            }

            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(ViewIds.keywordsRV);

            ViewExtensionsKt.setVisibleIf(recyclerView, visible);

            imageView = (ImageView) itemView.findViewById(ViewIds.expandArrowIV);

            // Toggles this group in the expanded list and animates the arrow. Visibility then
            // follows the expanded state alone, so collapsing hides the keywords even when some
            // are checked, unlike in bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (getExpandedGroupIds().contains(data.getId())) {
                        // Long.valueOf makes this remove the id by value rather than by index.
                        getExpandedGroupIds().remove(Long.valueOf(data.getId()));
                        ((ImageView) itemView.findViewById(ViewIds.expandArrowIV)).animate().rotation(-90f).start();
                    } else {
                        getExpandedGroupIds().add(Long.valueOf(data.getId()));
                        ((ImageView) itemView.findViewById(ViewIds.expandArrowIV)).animate().rotation(0f).start();
                    }

                    RecyclerView recyclerView = (RecyclerView) itemView.findViewById(ViewIds.keywordsRV);
                    ViewExtensionsKt.setVisibleIf(recyclerView, getExpandedGroupIds().contains(data.getId()));
                }
            });

            // A row click toggles nothing by itself; it only reports the group and whether it is
            // currently expanded.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GroupSelectionListener keyword = getKeywordAdapter();
                    if (keyword != null) {
                        keyword.onGroupToggled(data, getExpandedGroupIds().contains(data.getId()));
                    }

                    getCheckboxesEnabled();
                }
            });

            ((CheckBox) itemView.findViewById(ViewIds.groupCB)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Adds only when the id is absent and removes only when it is present, so this
                    // path never adds a duplicate id.
                    if (!isChecked && checkedGroupIds.contains(data.getId())) {
                        checkedGroupIds.remove(Long.valueOf(data.getId()));
                    } else if (isChecked && !checkedGroupIds.contains(data.getId())) {
                        checkedGroupIds.add(Long.valueOf(data.getId()));
                    }

                    ((FrameLayout) itemView.findViewById(ViewIds.selectableBack)).setSelected(isChecked);
                    // The listener hears of the change only after the shared list and the row
                    // background have been updated.
                    GroupSelectionListener keyword = getKeywordAdapter();
                    if (keyword != null) {
                        keyword.onGroupChecked(data, isChecked);
                    }
                }
            });

            ((ImageButton) itemView.findViewById(ViewIds.groupMoreIB)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Passes the clicked button view along with the group.
                    GroupSelectionListener keyword = getKeywordAdapter();
                    if (keyword != null) {
                        keyword.onGroupMoreClick(data, view);
                    }
                }
            });
        }
    }

    /**
     * Receives group row events. Every call site skips the call when no listener is set.
     */
    public interface GroupSelectionListener {
        void onGroupToggled(@NotNull Group group, boolean isExpanded);

        void onGroupChecked(@NotNull Group group, boolean isChecked);

        void onCreateNewGroupClick(@NotNull View view);

        void onGroupMoreClick(@NotNull Group group, @NotNull View view);
    }
}
