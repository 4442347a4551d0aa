/*
 * Lists text labels in one fixed sketch-style font, one row per string. Rows are inflated once and
 * reused through a holder kept in the view tag. Every label gets the same typeface, whatever its
 * text.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

public class GlowAdapter extends ArrayAdapter<String> {
    public final Context context;
    public final String[] values;

    /**
     * Caches the row's label view so that recycled rows avoid another lookup.
     */
    static class GlowHolder {
        public TextView label;

        public GlowHolder() {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int i, View view, ViewGroup viewGroup) {
        GlowHolder glowHolder = null;
        if (view == null) {
            try {
                // The row is inflated with no parent, so the root layout parameters of the layout
                // are not applied.
                view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.neev_item_adjust_home_glow, null);
                glowHolder = new GlowHolder();
                glowHolder.label = (TextView) view.findViewById(R.id.tv_glow);
                view.setTag(glowHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                glowHolder = (GlowHolder) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        glowHolder.label.setText(this.values[i]);
        // Every row loads assets/fonts_system/BuxtonSketch.ttf again on each bind. The value
        // string only sets the text.
        glowHolder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts_system/BuxtonSketch.ttf"));
        return view;
    }

    public GlowAdapter(Context context2, String[] strArr) {
        super(context2, 0, strArr);
        this.context = context2;
        this.values = strArr;
    }
}
