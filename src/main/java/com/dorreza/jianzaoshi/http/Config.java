package com.dorreza.jianzaoshi.http;

public class Config {

    /**
     * Option letters by position, 0 to "A". The adapters give "Z" at and past the last index.
     */
    public static final String[] CHAPTER_LETTER = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
