/*
 * Shows filter items as a row of cells in a RecyclerView, each holding a thumbnail and a title.
 * onCreateViewHolder builds every cell from the same layout, and onBindViewHolder fills it from
 * the FilterItem at that position. The adapter keeps the list it is given, not a copy, so the
 * caller changes an item's selected flag and notifies the adapter to redraw it. A tap on a cell
 * passes that item to the hosting activity's selectFilter, so the activity must be a
 * Cur_HomeNeevActivity.
 */
package adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;

import java.util.List;

import model.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List<FilterItem> filters;

    public FilterAdapter(Activity activity, List<FilterItem> items) {
        this.activity = activity;
        this.filters = items;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        final FilterItem filterItem = filters.get(position);
        // Both branches set the activated state and the text color, so a recycled holder never
        // keeps the look of the item it showed before.
        if (filterItem.selected) {
            viewHolder.background.setActivated(true);
            viewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.text_color_active));
        } else {
            viewHolder.background.setActivated(false);
            viewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.text_color_deactive));
        }
        viewHolder.title.setText(filterItem.filterName);
        viewHolder.background.setImageBitmap(filterItem.thumbnail);
        // The cast happens only when a cell is tapped, so an Activity of another type fails at
        // that moment rather than at bind time.
        viewHolder.background.setOnClickListener(view -> ((Cur_HomeNeevActivity) activity).selectFilter(filterItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FilterViewHolder(inflater.inflate(R.layout.neev_filter_item_view, parent, false));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView background;

        public FilterViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            background = view.findViewById(R.id.imgv_background);
        }
    }
}
