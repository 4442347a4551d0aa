package app.adapters;

/**
 * A named on/off setting. enabled stays false until set.
 */
public class AdItemConfig {

    public String name;

    public boolean enabled = false;

}
