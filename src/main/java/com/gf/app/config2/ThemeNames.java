/*
 * Holds the two skin theme names that AppSettings stores and compares.
 */
package com.gf.app.config2;

public class ThemeNames {
    public static String lightTheme = "light";
    public static String darkTheme = "dark";
}
