/*
 * Maps text through one of the transform modes: upper- or lower-casing the whole string,
 * capitalizing each word, or returning it unchanged for NONE and UNSET.
 */
package com.gf.module_react_native.view.autotextview;

import java.text.BreakIterator;

public enum TextTransform {
    NONE,
    UPPERCASE,
    LOWERCASE,
    CAPITALIZE,
    UNSET;

    public static String apply(String text, TextTransform textTransform) {
        // Null text passes straight through, whatever the mode.
        if (text == null) {
            return null;
        }

        switch (textTransform) {
            case NONE:
                return text;
            case UPPERCASE:
                return text.toUpperCase();
            case LOWERCASE:
                return text.toLowerCase();
            case CAPITALIZE:
                return capitalize(text);
            default:
                return text;
        }
    }

    private static String capitalize(String text) {
        BreakIterator wordIterator = BreakIterator.getWordInstance();
        wordIterator.setText(text);
        StringBuilder capitalizedText = new StringBuilder(text.length());
        int wordStart = wordIterator.first();
        // Walks the word-break segments, including the spaces and punctuation between words; for
        // "hello WORLD" the segments are "hello", " " and "WORLD", giving "Hello World". Empty
        // text yields no segment, so the result is an empty string.
        for (int wordEnd = wordIterator.next(); wordEnd != BreakIterator.DONE; wordStart = wordEnd, wordEnd = wordIterator.next()) {
            String word = text.substring(wordStart, wordEnd);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                capitalizedText.append(Character.toUpperCase(word.charAt(0)));
                capitalizedText.append(word.substring(1).toLowerCase());
            } else {
                capitalizedText.append(word);
            }
        }
        return capitalizedText.toString();
    }
}
