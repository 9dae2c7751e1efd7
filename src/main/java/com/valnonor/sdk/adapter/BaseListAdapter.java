/*
 * Turns a list of items into rows of a named layout for a ListView. getView reuses or inflates a
 * row and wires the registered child views' clicks to the OnItemChildClickListener with that row's
 * position. It then hands a ViewHolder and the item to the subclass's bindItem. Layout and view
 * names become ids at run time through MResource.
 */
package com.valnonor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list's rows: the row layout named in the constructor, filled in by bindItem. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Held as given, not copied; setNewData swaps the reference and redraws the list.
     */
    private List<T> datas;
    private final String layoutName;
    private final List<String> childClickViewIds = new ArrayList<>();
    private OnItemChildClickListener onItemChildClickListener;

    public BaseListAdapter(List<T> datas, String layoutName) {
        this.datas = datas;
        this.layoutName = layoutName;
    }

    public abstract void bindItem(ViewHolder holder, T item);

    public void setNewData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** The views, by name, whose clicks go to the OnItemChildClickListener. */
    public void addChildClickViewIds(String... names) {
        childClickViewIds.addAll(Arrays.asList(names));
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows before data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to give; attachToRoot is false
        // because the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(MResource.getLayoutId(parent.getContext(), layoutName), parent, false);
        }
        // A new holder is made on every call, so each findView looks the id up by name again.
        ViewHolder holder = new ViewHolder(convertView);
        for (String name : childClickViewIds) {
            // Listeners are set again on every call because the row may be recycled: the lambda
            // captures this call's position, so a reused row reports its new position, not the old
            // one.
            holder.findView(name).setOnClickListener(view -> {
                // Read at click time, so a listener set after the rows were drawn still gets the
                // clicks.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, view, position);
                }
            });
        }
        bindItem(holder, getItem(position));
        return convertView;
    }

    /** One row's views, looked up by name. */
    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(String name) {
            return itemView.findViewById(MResource.getViewId(itemView.getContext(), name));
        }

        public void setText(String name, CharSequence text) {
            ((TextView) findView(name)).setText(text);
        }

        public void setGone(String name, boolean gone) {
            findView(name).setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }
}
