/*
 * Backs a searchable list of video folders with one title row per folder. items holds what is
 * currently shown. The filter copies items into allItems the first time it runs and from then on
 * matches against that full copy, so clearing the query brings back every folder. Results come
 * back into items, and the list is either refreshed or invalidated depending on whether anything
 * matched.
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

public class FolderSearchAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Null until the first filter pass; after that, the unfiltered folders.
     */
    ArrayList<VideoFolder> allItems;
    LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's own list object. Filtering then swaps
     * in other list objects rather than editing that one.
     */
    public ArrayList<VideoFolder> items = new ArrayList();

    private FolderFilter filter;
    private SparseBooleanArray selectedItems;

    @SuppressLint("WrongConstant")
    public FolderSearchAdapter(Context context, ArrayList<VideoFolder> folders) {
        this.context = context;
        this.items = folders;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Falls back to 0 when items cannot be read, for instance when it is null.
     */
    public int getCount() {
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Created once on first request and reused. notifyDataSetChanged runs only on that first
     * creation.
     */
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new FolderFilter();
            notifyDataSetChanged();
        }
        return this.filter;
    }

    /**
     * Position indexes the list currently shown, so after filtering it refers to the filtered
     * folders.
     */
    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceAsColor"})
    public View getView(int position, View view, ViewGroup parent) {
        FolderViewHolder folderViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.itemvido, null);
            folderViewHolder = new FolderViewHolder();
            folderViewHolder.titleView = (TextView) view.findViewById(R.id.search_title);
            view.setTag(folderViewHolder);
        } else {
            folderViewHolder = (FolderViewHolder) view.getTag();
        }
        StringBuilder sb = new StringBuilder("" );
        sb.append(items.get(position).bucketName);
        Log.e("vid_nme", sb.toString());
        folderViewHolder.titleView.setText(items.get(position).bucketName);
        return view;
    }

    public class FolderViewHolder {
        TextView titleView;
    }

    private class FolderFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Locale locale = Locale.getDefault();
            FilterResults results = new FilterResults();
            // allItems is copied from items on the first filtering only and is then kept as
            // the full list. Later outside changes to items are not seen here.
            if (allItems == null) {
                allItems = new ArrayList(items);
            }
            // An empty or null query returns the allItems object itself as the result, not a copy.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }
            } else {
                ArrayList<VideoFolder> filteredItems = new ArrayList();
                for (int i = 0, count = allItems.size(); i < count; i++) {
                    VideoFolder folder = allItems.get(i);
                    // Case-insensitive in the default locale: "Cam" matches "camera" and "CAMERA".
                    if (allItems.get(i).bucketName.toLowerCase(locale)
                            .contains(constraint.toString().toLowerCase(locale)) || allItems.get(i).bucketName.toUpperCase(locale).contains(constraint.toString().toUpperCase(locale))) {
                        filteredItems.add(folder);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // After an empty query, items becomes the same object as allItems.
            items = (ArrayList<VideoFolder>) results.values;
            // With zero matches, notifyDataSetInvalidated tells the list its data is no longer
            // valid. Otherwise notifyDataSetChanged redraws the rows.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

    }
}
