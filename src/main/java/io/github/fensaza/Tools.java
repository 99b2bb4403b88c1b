/*
 * Static helpers that turn a boolean into a green or red color prefix, or into the word pair
 * enabled/disabled or yes/no, with or without that color.
 */
package io.github.fensaza;

public class Tools {

    /**
     * true gives the green code and false the red one, both produced by translating & codes.
     */
    public static String booCrld(boolean bool) {
        String s = "";

        if (bool) {
            s = API.clrTxt("&a");
        } else {
            s = API.clrTxt("&c");
        }

        return s;
    }

    public static String ed(boolean bool) {
        String s = "";

        if (bool) {
            s = "enabled";
        } else {
            s = "disabled";
        }

        return s;
    }

    public static String yn(boolean bool) {
        String s = "";

        if (bool) {
            s = "yes";
        } else {
            s = "no";
        }

        return s;
    }

    /**
     * Writes the section sign directly, giving the same green and red codes that booCrld gets by
     * translation.
     */
    public static String edc(boolean bool) {
        String s = "";

        if (bool) {
            s = "§aenabled";
        } else {
            s = "§cdisabled";
        }

        return s;
    }

    public static String ync(boolean bool) {
        String s = "";

        if (bool) {
            s = "§ayes";
        } else {
            s = "§cno";
        }

        return s;
    }

}
