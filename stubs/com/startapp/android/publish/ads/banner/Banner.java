// Stand-in for the StartApp SDK's Banner view (SDK not served here): a plain empty view.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    // No ad ever loads, so the banner takes no room (a plain View would fill its wrap_content parent).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
