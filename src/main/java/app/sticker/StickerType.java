/*
 * Enum of sticker categories, each carrying a fixed string label.
 */
package app.sticker;

public enum StickerType {
    FREE("sticker_free"),
    QUOTES("sticker_quotes"),

    FONTS("sticker_fonts");

    public final String label;

    private StickerType(String label) {
        this.label = label;
    }
}
