/*
 * Callback for a tapped RecyclerView child and its adapter position.
 */
package util;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
