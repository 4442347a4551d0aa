/*
 * Passes orientation and reverse-layout straight to LinearLayoutManager and adds no behaviour of
 * its own.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.OtherClass;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

// The sticker category row's layout manager.
public class Cur_CustomLayoutLinearNeevLayoutManager extends LinearLayoutManager {
    public Cur_CustomLayoutLinearNeevLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
