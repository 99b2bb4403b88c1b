/*
 * Converts ampersand color codes in chat text into Bukkit formatting codes.
 */
package io.github.fensaza;

import org.bukkit.ChatColor;

public class API {

    public static String clrTxt(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
