/*
 * Fixed choice lists for a picker: colors with display names, font names and icon resource ids.
 * colors and colorNames are parallel arrays of 22 entries each, so colorNames[i] labels colors[i].
 * For example, index 0 pairs "Normal" with Color.TRANSPARENT and index 1 pairs "Black" with
 * Color.BLACK.
 */
package util;

import android.graphics.Color;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

/**
 * All members are static, so the lists are read without creating an instance.
 */
public class PickerConstants {

    /**
     * Adding, removing or moving a color here needs the same change in colorNames, or the labels
     * shift onto the wrong colors.
     */
    public static final Integer[] colors = {
            Color.TRANSPARENT,
            Color.BLACK,
            Color.BLUE,
            Color.CYAN,
            Color.MAGENTA,
            Color.RED,
            Color.GREEN,
            Color.WHITE,
            Color.YELLOW,
            Color.parseColor("#E91E63"),
            Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#03A9F4"),
            Color.parseColor("#009688"),
            Color.parseColor("#795548"),
            Color.parseColor("#CDDC39"),
            Color.parseColor("#FFC107"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#9E9E9E"),
            Color.parseColor("#607D8B")
    };

    /**
     * Holds 46 names kept exactly as written, including mixed case, hyphens and one name with a
     * space.
     */
    public static final String[] fontNames = {
            "Abode",
            "STREETSCRIPTREDUX",
            "alecxander",
            "Amadeus",
            "ArgosOngoing",
            "BeautifulEveryTime",
            "BlackChancery",
            "BlueberryMuffins",
            "Blackout Sunrise",
            "bruxi",
            "CallMeMaybe",
            "CabinSketch-Bold",
            "Codystar-Regular",
            "Carousel",
            "ChalkHand",
            "ChantelliAntiqua",
            "CharmingExpanded",
            "CheekyRabbit",
            "CiderScript",
            "CinnamonCake",
            "Crayon",
            "Dartangnon",
            "Didot",
            "Eater-Regular",
            "EmilysCandy-Regular",
            "Ewert-Regular",
            "FiolexGirl",
            "Geotica",
            "Gladifilthefte",
            "helveticaneuelight",
            "HeraBig",
            "Kaileen",
            "Lavanderia",
            "LovePassion",
            "LoveYaLikeASister",
            "Lovingyou",
            "Netmuc",
            "OngDo",
            "Pepita",
            "RixLoveFool",
            "ACaslonPro",
            "Thuphap",
            "TimeNewRoman",
            "UmakeMeSmile",
            "Valentine",
            "YouMakeMeSmile"


    };
    /**
     * Same length and order as colors. The first name, "Normal", stands for the transparent entry
     * rather than a hue.
     */
    public static final String[] colorNames = {
            "Normal",
            "Black",
            "Blue",
            "Cyan",
            "Magenta",
            "Red",
            "Green",
            "White",
            "Yellow",
            "Pink",
            "Purple",
            "Deep Purple",
            "Indigo",
            "Light Blue",
            "Teal",
            "Brown",
            "Lime",
            "Amber",
            "Orange",
            "Deep Orange",
            "Grey",
            "Blue Grey"
    };

    /**
     * Eight mipmap ids in an order that is not numeric: position 0 holds icon7 and position 6
     * holds icon1. The index, not the number in the name, picks an icon.
     */
    public static final Integer[] iconIds = {
            R.mipmap.icon7,
            R.mipmap.icon8,
            R.mipmap.icon3,
            R.mipmap.icon4,
            R.mipmap.icon5,
            R.mipmap.icon6,
            R.mipmap.icon1,
            R.mipmap.icon2
    };
}
