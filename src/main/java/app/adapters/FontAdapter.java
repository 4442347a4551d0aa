/*
 * Lists font names, showing each name drawn in its own font. Each string in the array is both the
 * row label and the base name of a TrueType file under the assets fonts folder. Rows are inflated
 * once and then reused through a holder kept in the view tag.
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

public class FontAdapter extends ArrayAdapter<String> {
    public final Context context;
    public final String[] values;

    /**
     * Caches the row's TextView so that recycled rows skip findViewById.
     */
    private static class FontHolder {
        public TextView label;

        private FontHolder() {
        }

    }

    @Override
    @SuppressLint({"WrongConstant", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        FontHolder fontHolder = null;
        if (view == null) {
            try {
                view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.neev_item_adjust_home_font, null);
                fontHolder = new FontHolder();
                fontHolder.label = (TextView) view.findViewById(R.id.tv_font);
                view.setTag(fontHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                fontHolder = (FontHolder) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fontHolder.label.setText(this.values[i]);
        // For the entry "Serif" this loads assets/fonts/Serif.ttf. A new Typeface is created from
        // the assets on every bind, including binds of recycled rows.
        fontHolder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.values[i] + ".ttf"));
        return view;
    }

    public FontAdapter(Context context2, String[] strArr) {
        super(context2, 0, strArr);
        this.context = context2;
        this.values = strArr;
    }
}
