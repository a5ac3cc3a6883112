/*
 * Lists videos by folder path and filters them by a typed query. The constructor takes the list to
 * show. On the first filtering pass SearchFilter copies that list into allItems, and every later
 * query is matched against this copy. publishResults then swaps the displayed items list and tells
 * the attached view to refresh.
 */
package playerx.videoultasmooth.comfortapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class SearchVideoAdapter extends BaseAdapter implements Filterable {
    ArrayList<VideoData> allItems;
    Context context;
    SearchFilter filter;
    public ArrayList<VideoData> items = new ArrayList<>();
    LayoutInflater inflater;
    private SparseBooleanArray selectedPositions;

    @SuppressLint("WrongConstant")
    public SearchVideoAdapter(Context context, ArrayList<VideoData> videos) {
        this.context = context;
        // The caller's list is stored directly, not copied, so changes to it show up here until
        // the first filter result replaces items.
        this.items = videos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedPositions = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // Returns 0 if items cannot be read, for example when it is null.
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first request only. Later calls return the same SearchFilter, so allItems is
        // shared by every query.
        if (this.filter == null) {
            this.filter = new SearchFilter();
            notifyDataSetChanged();
        }
        return this.filter;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when filtering reorders or removes rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemHolder holder;
        // The holder is created only for a freshly inflated row and then kept in its tag. Recycled
        // rows skip findViewById.
        if (convertView == null) {
            row = this.inflater.inflate(R.layout.itemvido, null);
            holder = new ItemHolder();
            holder.title = (TextView) row.findViewById(R.id.search_title);
            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }
        Log.e("vid_nme", "" + this.items.get(position).folderPath);
        holder.title.setText(this.items.get(position).getFolderPath());
        return row;
    }

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Locale locale = Locale.getDefault();
            FilterResults results = new FilterResults();
            // keep the unfiltered list on first use
            if (SearchVideoAdapter.this.allItems == null) {
                SearchVideoAdapter.this.allItems = new ArrayList(SearchVideoAdapter.this.items);
            }
            // A null or empty query returns the full snapshot. Otherwise matching is a substring
            // test on folderPath in both lower and upper case using the default locale, for
            // example "cam" matches "/DCIM/Camera/a.mp4".
            if (constraint != null && constraint.toString().length() > 0) {
                String query = constraint.toString();
                ArrayList<VideoData> filtered = new ArrayList();
                int count = SearchVideoAdapter.this.allItems.size();
                for (int i = 0; i < count; i++) {
                    VideoData video = SearchVideoAdapter.this.allItems.get(i);
                    if (SearchVideoAdapter.this.allItems.get(i).folderPath.toLowerCase(locale).contains(query.toLowerCase(locale)) || SearchVideoAdapter.this.allItems.get(i).folderPath.toUpperCase(locale).contains(query.toUpperCase(locale))) {
                        filtered.add(video);
                    }
                }
                results.count = filtered.size();
                results.values = filtered;
            } else {
                synchronized (this) {
                    results.values = SearchVideoAdapter.this.allItems;
                    results.count = SearchVideoAdapter.this.allItems.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // Replaces the displayed list with the result list. A result with no matches
            // invalidates the view instead of only notifying a change.
            SearchVideoAdapter.this.items = (ArrayList) results.values;
            if (results.count > 0) {
                SearchVideoAdapter.this.notifyDataSetChanged();
            } else {
                SearchVideoAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    public class ItemHolder {
        TextView title;
    }
}
