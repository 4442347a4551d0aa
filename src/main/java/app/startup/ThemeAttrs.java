/*
 * Holds attrIds, a public constant array of two integer values.
 */
package app.startup;

public class ThemeAttrs {
    public static final int[] attrIds = {2130903306, 2130903105};

    static {
        (new int[1])[0] = 2130903176;
        int[] attrs = {16842976, 16843049, 16843685, 2130903186};
    }
}
