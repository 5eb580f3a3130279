/*
 * Holds shared compile-time constants: a base address string, a count, and the string names of
 * tables and columns. Each one is a static final literal, so javac copies its value into every
 * class that uses it, and those classes must be recompiled after any change.
 */
package com.talteno.confusingkana.util;

public class Constants {
    /**
     * The value ends with a slash, so a relative path joined by plain concatenation needs no
     * separator of its own.
     */
    public static final String URL_FIREBASE = "https://app-database.example/";
    public static final int LOAD_AMOUNT = 4;

    // Table names
    public static final String NEWWORD_TABLE = "newword";
    public static final String ALL_GRAMMAR_TABLE = "allgrammar";
    public static final String GRAMMAR_TABLE = "grammar";
    public static final String ALL_KANJI_TABLE = "allkanji";
    public static final String KANJI_TABLE = "kanji";
    public static final String ALL_NEWWORD_TABLE = "allnewword";
    public static final String TITLE_TABLE = "title";
    public static final String PARAGRAPH_TABLE = "paragraph";

    // Table columns
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_WORD = "word";
    public static final String COLUMN_FORMULA = "formula";
    public static final String COLUMN_SENTENCE = "sentence";
    public static final String COLUMN_MEANING = "meaning";
    public static final String COLUMN_PRONUNCIATION = "pronun";
    public static final String COLUMN_MY_DATE = "my_date";
    public static final String COLUMN_ORIGIN_DATE = "origin_date";
    public static final String COLUMN_LEVEL = "kanji_level";
    public static final String COLUMN_KANJI = "kanji_text";
    public static final String COLUMN_EXAMPLE = "kanji_example";
    public static final String COLUMN_NOT_FURI = "not_furi";
    public static final String COLUMN_FURI = "furi";
    public static final String COLUMN_IS_SAVED = "is_saved";
    public static final String COLUMN_IMAGE_NAME = "image_name";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_SOUND_NAME = "sound_name";
    public static final String COLUMN_SOUND_URL = "sound_url";
    public static final String COLUMN_PARA_ID = "para_id";
    public static final String COLUMN_TITLE_ID = "title_id";

}
