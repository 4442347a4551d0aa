/*
 * Holds one filter: its name and id read from JSON keys, a selection flag and a generated
 * thumbnail.
 */
package model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class FilterItem {
    public boolean selected = false;

    @SerializedName("FilterName")
    public String filterName;

    @SerializedName("FilterId")
    public String filterId;

    public Bitmap thumbnail;
}
