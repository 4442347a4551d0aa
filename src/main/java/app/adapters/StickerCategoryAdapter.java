/*
 * Shows sticker categories as a RecyclerView of image-and-label rows built from two parallel
 * arrays given at construction. Every row uses the same layout and holder type.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

public class StickerCategoryAdapter extends RecyclerView.Adapter{

    /**
     * The item count comes from this array, so labels must be at least as long or a bind throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] imageIds;
    public final String[] labels;
    public final LayoutInflater inflater;

    /**
     * Both arrays are kept by reference, so later changes the caller makes to them show up on the
     * next bind.
     */
    public StickerCategoryAdapter(Context context, int[] imageIds, String[] labels) {
        this.imageIds = imageIds;
        this.labels = labels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) vh;
        int imageId = this.imageIds[position];
        viewHolder.icon.setImageResource(imageId);
        viewHolder.label.setText(this.labels[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(this.inflater.inflate(R.layout.neev_item_categories_sticker, parent, false));
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; its views are
     * found once per inflated row.
     */
    class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.imgSticker);
            this.label = (TextView) itemView.findViewById(R.id.tv_sticker);
        }
    }

}
