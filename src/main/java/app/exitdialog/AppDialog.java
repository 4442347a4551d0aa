/*
 * Builds a dialog's whole view tree in code, from a Builder's fields, at construction time. The
 * title, content and custom view are stacked vertically above a row of buttons. All button clicks
 * go through one ButtonCallback, which is read from the builder when a button is pressed. Changing
 * other builder fields after construction does not change the views already built.
 */
package app.exitdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

// A plain dialog: title, content, custom view and up to three coloured buttons.
public class AppDialog extends Dialog {
    /**
     * Kept so click reads the callback when a button is pressed, not when the dialog was built.
     */
    public final Builder builder;

    /**
     * Fields are set directly. A null title, content, custom view or button text means that part
     * is left out.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title, content;
        public CharSequence[] items;
        public ListAdapter adapter;
        public View customView;
        public boolean wrapInScrollView;
        public CharSequence positiveText, neutralText, negativeText;
        public int positiveColor, neutralColor, negativeColor;
        public ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Each method does nothing by default, so a caller overrides only the buttons it uses.
     */
    public static abstract class ButtonCallback {
        public void onPositive(AppDialog dialog) {}

        public void onNegative(AppDialog dialog) {}

        public void onNeutral(AppDialog dialog) {}
    }

    // The theme is unused: the dialog takes the context's default theme
    public AppDialog(Builder builder, Object themePlaceholder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Any failure while building is printed, and the views added so far are still set as
        // content. For example, a custom view that already has a parent makes addView throw, and
        // the dialog then lacks its buttons instead of crashing.
        try {
            if (builder.title != null) {
                TextView title = new TextView(builder.context);
                title.setText(builder.title);
                title.setTextSize(20);
                root.addView(title);
            }
            if (builder.content != null) {
                TextView content = new TextView(builder.context);
                content.setText(builder.content);
                root.addView(content);
            }
            // Added here so callers can find its views right after construction
            if (builder.customView != null) {
                // With wrapInScrollView the custom view scrolls inside a ScrollView; either way it
                // takes full width and its own height.
                if (builder.wrapInScrollView) {
                    ScrollView scrollView = new ScrollView(builder.context);
                    scrollView.addView(builder.customView);
                    root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    root.addView(builder.customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            LinearLayout buttons = new LinearLayout(builder.context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons are added in the order negative, neutral, positive, so the positive button
            // ends last in the row.
            addButton(buttons, builder.negativeText, builder.negativeColor, ButtonType.NEGATIVE);
            addButton(buttons, builder.neutralText, builder.neutralColor, ButtonType.NEUTRAL);
            addButton(buttons, builder.positiveText, builder.positiveColor, ButtonType.POSITIVE);
            root.addView(buttons);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the dialog always gets the root, even an empty one.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addButton(LinearLayout row, CharSequence text, int color, final ButtonType type) {
        // Only a null text skips the button; an empty string still adds one.
        if (text == null) {
            return;
        }
        Button button = new Button(builder.context);
        button.setText(text);
        // The colour goes straight to setTextColor, so a colour field left at its default of 0
        // gives transparent text.
        button.setTextColor(color);
        button.setOnClickListener(v -> click(type));
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) splits the row evenly among the
        // buttons present. For example, two buttons take half each.
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
    }

    private void click(ButtonType type) {
        // With no callback, a press does nothing; this method never dismisses the dialog either.
        if (builder.callback == null) {
            return;
        }
        switch (type) {
            case POSITIVE:
                builder.callback.onPositive(this);
                break;
            case NEGATIVE:
                builder.callback.onNegative(this);
                break;
            // NEUTRAL reaches onNeutral through this default branch.
            default:
                builder.callback.onNeutral(this);
                break;
        }
    }
}
