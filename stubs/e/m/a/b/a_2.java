// Stand-in for an unknown outside RecyclerView scroll listener (obfuscated e.m.a.b.a): written from its two
// callers, which only set a mode through a.a(int) and attach it; scrolling itself is left to RecyclerView.
package e.m.a.b;

import android.support.v7.widget.RecyclerView;

public class a_2 extends RecyclerView.OnScrollListener {
    public final Mode a = new Mode();

    // Holds the int the callers pass (1 in both).
    public static class Mode {
        public int value;

        public void a(int value) {
            this.value = value;
        }
    }
}
