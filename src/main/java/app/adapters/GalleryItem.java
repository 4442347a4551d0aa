package app.adapters;

/**
 * One saved picture in the gallery grid: its file path, and whether it is ticked in select mode.
 */
public class GalleryItem {

    public String path;

    public boolean selected = false;

}
