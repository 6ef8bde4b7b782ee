/*
 * Feeds Group objects into a one-line dropdown list, where each row shows the group's name. Every
 * group passes the filter whatever the query, and the filtered list is then sorted by name before
 * it is displayed. Rows get a 2 dp left padding on top of the view the base adapter builds, and
 * clicking an item does nothing here.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.recycler.AutocompleteAdapter;
import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.mediatoolkit.model.Group;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class GroupSpinnerAdapter extends AutocompleteAdapter<Group> {

    public GroupSpinnerAdapter(Context context, int textSizeInSp) {
        super(context, textSizeInSp);
    }

    @Override
    protected void bindView(View itemView, Group data, String query) {
        View findViewById = itemView.findViewById(android.R.id.text1);
        ((TextView) findViewById).setText(data.getName());
    }

    @Override
    protected int getLayoutResId(int position) {
        return android.R.layout.simple_dropdown_item_1line;
    }

    // Every group is shown regardless of the query.
    @Override
    protected Boolean matches(Group data, String query) {
        return Boolean.TRUE;
    }

    @Override
    protected void onItemClick(View view, Group data) {
    }

    /**
     * Orders groups by name through compareValues, where a null name sorts before any non-null
     * name. The casts expect only Group items, which is what postFilter passes in.
     */
    private static final class GroupNameComparator<T> implements Comparator<T> {
        @Override
        public int compare(T t1, T t2) {
            return ComparisonsKt.compareValues(((Group) t1).getName(), ((Group) t2).getName());
        }
    }

    @Override
    protected List<Group> postFilter(ArrayList<Group> dataList) {
        // sortedWith returns a new sorted list, so the filtered input list keeps its order.
        return CollectionsKt.sortedWith(dataList, new GroupNameComparator<>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Only the left padding is replaced: top, right and bottom are read back from the view, so
        // the padding the base layout set on those sides is kept.
        convertView.setPadding(ViewExtensionsKt.dpToPx(2.0F), convertView.getPaddingTop(),
                               convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }
}
