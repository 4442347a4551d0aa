/*
 * Receives the JSON filter array through Gson, and the list stays empty if the key is absent.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import model.FilterItem;

public class FilterResponse {

    @SerializedName("Neev_Filter")
    public List<FilterItem> filters = new ArrayList<>();
}
