package app.data;

import java.util.ArrayList;

// The remote config, read with Gson: field names are the JSON keys.
public class AppData {
    // Newest version code the config offers, compared with the installed one
    public int versionCode;
    public ArrayList<AdItem> adItems;
    public ArrayList<AppEntry> entries;

    public static class AdItem {
        public String name, iconPath, rating, description, installs, picturePath, packageName, imageName, link;
    }

    // viewType 1 is an app row, 2 an ad slot
    public static class AppEntry {
        public int viewType;
        public String link, title, icon, packageName;

        public String getName() {
            return title;
        }
    }
}
