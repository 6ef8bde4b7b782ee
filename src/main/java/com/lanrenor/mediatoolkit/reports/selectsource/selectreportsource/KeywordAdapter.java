/*
 * Lists one group's keywords, each row showing a checkbox, a name and a more button.
 * updateSelection replaces the selected id set and the items together. bind reads the checkbox and
 * highlight state from that set, and checkbox changes update the set and the row highlight and are
 * reported to a KeywordSelectionListener. The checkbox and more-button flags are read only when a
 * row holder is built, so a change reaches only holders built afterwards.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.istudio.mediatoolkitmobile.R;

import app.recycler.ItemListAdapter;
import app.ui.extensions.ViewExtensionsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KeywordAdapter extends ItemListAdapter<Keyword> {

    private boolean checkboxesEnabled = true;
    private boolean showMoreButton;

    /**
     * Insertion-ordered set of checked keyword ids. Duplicate ids in the input collapse into one,
     * and the getter returns the live set.
     */
    @NotNull
    private final Set<Long> selectedKeywordIds = new LinkedHashSet<>();

    /**
     * Read at click time; when it is null, keyword events are dropped.
     */
    @Nullable
    private KeywordSelectionListener listener;

    /**
     * Clears before copying, so ids missing from checkedIds become unchecked. The ids are set
     * before setItems, so rows bound from the new items read them.
     */
    public final void updateSelection(@NotNull List<Keyword> items, @NotNull List<Long> checkedIds) {
        selectedKeywordIds.clear();
        selectedKeywordIds.addAll(checkedIds);
        setItems(items);
    }

    @Nullable
    public final KeywordSelectionListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable KeywordSelectionListener value) {
        listener = value;
    }

    public final void setShowMoreButton(boolean value) {
        showMoreButton = value;
    }

    public final void setCheckboxesEnabled(boolean value) {
        checkboxesEnabled = value;
    }

    @Override
    public ItemViewHolder<Keyword> createViewHolder(@NotNull View view, int viewType) {
        return new KeywordViewHolder(view);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.keyword_view_checkbox;
    }

    @NotNull
    public final Set<Long> getSelectedKeywordIds() {
        return selectedKeywordIds;
    }

    public final boolean getShowMoreButton() {
        return showMoreButton;
    }

    public final boolean getCheckboxesEnabled() {
        return checkboxesEnabled;
    }

    /**
     * Checkbox and more-button visibility is fixed here, once, from the adapter's flags.
     */
    public final class KeywordViewHolder extends ItemViewHolder<Keyword> {

        public KeywordViewHolder(@NotNull View itemView) {
            super(itemView);

            CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.keywordCB);
            ViewExtensionsKt.setVisibleIf(checkBox, getCheckboxesEnabled());

            ImageButton imageButton = (ImageButton) itemView.findViewById(ViewIds.keywordMoreIB);
            ViewExtensionsKt.setVisibleIf(imageButton, getShowMoreButton());
        }

        @Override
        public void bind(@NotNull Keyword data) {
            // Detach the previous keyword's listener so setChecked on a recycled row reports nothing.
            ((CheckBox) this.itemView.findViewById(ViewIds.keywordCB)).setOnCheckedChangeListener(null);
            ((CheckBox) this.itemView.findViewById(ViewIds.keywordCB)).setChecked(getSelectedKeywordIds().contains(data.getId()));
            // The row highlight mirrors the checkbox state.
            this.itemView.setSelected(getSelectedKeywordIds().contains(data.getId()));

            TextView textView = (TextView) this.itemView.findViewById(ViewIds.keywordTV);
            textView.setText(data.getName());

            // Listeners are reattached on every bind so that they capture the keyword now shown in
            // this recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    KeywordSelectionListener keyword = getListener();
                    if (keyword != null) {
                        keyword.onKeywordClick(data);
                    }
                }
            });

            ((CheckBox) itemView.findViewById(ViewIds.keywordCB)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The listener runs before the set is updated, so during the callback
                    // getSelectedKeywordIds still holds the previous state.
                    KeywordSelectionListener keyword = getListener();
                    if (keyword != null) {
                        keyword.onKeywordChecked(data, isChecked);
                    }

                    if (isChecked) {
                        getSelectedKeywordIds().add(data.getId());
                    } else {
                        getSelectedKeywordIds().remove(data.getId());
                    }

                    KeywordViewHolder.this.itemView.setSelected(getSelectedKeywordIds().contains(data.getId()));
                }
            });

            ((ImageButton) itemView.findViewById(ViewIds.keywordMoreIB)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    KeywordSelectionListener keyword = getListener();
                    if (keyword != null) {
                        keyword.onKeywordMoreClick(data, view);
                    }
                }
            });
        }
    }

    /**
     * Row events. Each call site skips the call when no listener is set.
     */
    public interface KeywordSelectionListener {
        void onKeywordChecked(@NotNull Keyword keyword, boolean isChecked);

        void onKeywordClick(@NotNull Keyword keyword);

        void onKeywordMoreClick(@NotNull Keyword keyword, @NotNull View view);
    }
}
