/*
 * Shows a multi-choice alert dialog whose items come from a string-array resource, keeps the
 * indices of the checked items in a list, and passes that list to the hosting activity when OK is
 * pressed. onAttach binds the activity as the ChoiceListener, so the host must implement that
 * interface before the dialog is built. onCreateDialog then wires the check, OK and cancel
 * handlers, and onCreateView only stops touches outside the dialog from closing it.
 */
package app.choice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

import java.util.ArrayList;

public class EraseChoiceDialog extends DialogFragment {

    public ChoiceListener listener;

    public interface ChoiceListener {
        void onChoiceConfirmed(ArrayList selections);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity does not implement ChoiceListener, the cast fails and is rethrown
            // with the activity's text in the message.
            listener = (ChoiceListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList selections = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Choice erase");

        // Indices are stored boxed. Removal uses Integer.valueOf so that the remove(Object)
        // overload runs rather than remove-by-position; unchecking item 3 removes the value 3, not
        // the fourth entry.
        DialogInterface.OnMultiChoiceClickListener mcListener = (dialog, index, checked) -> {
            if (checked) {
                selections.add(index);
            } else if (selections.contains(index)) {
                selections.remove(Integer.valueOf(index));
            }
        };

        // The null checked-state array makes every item start unchecked.
        builder.setMultiChoiceItems(R.array.choiceErase, null, mcListener);

        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            // The list holds indices in the order they were checked, not sorted, and is empty when
            // nothing is checked.
            listener.onChoiceConfirmed(selections);
            dismiss();
        };
        builder.setPositiveButton("OK", positiveListener);

        DialogInterface.OnClickListener negativeListener = (dialog, which) -> dismiss();
        builder.setNegativeButton("CANCLE", negativeListener);

        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
