/*
 * Applies the seek bar value as a text size in the home editor. While input is enabled, each
 * change writes the number into the size label and sets it as the text size of the current view.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;

public class HomeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Cur_HomeNeevActivity activity;

    public HomeSeekBarListener(Cur_HomeNeevActivity activity){
        this.activity= activity;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (Cur_HomeNeevActivity.isInputEnabled(activity)) {
            // Any exception from the label or size update is printed and dropped, so the slider
            // keeps working.
            try {
                Cur_HomeNeevActivity.getSizeText(activity).setText(progress + "");
                Cur_HomeNeevActivity.setViewTextSize(activity,Cur_HomeNeevActivity.getCurrentView(activity), progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
