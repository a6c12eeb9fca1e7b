package com.dorreza.jianzaoshi.utils;

import com.dorreza.jianzaoshi.http.Config;

public class StringUtils {

    /**
     * The option letter for a position, as the practice adapters' initNum: 0 gives "A", 1 "B".
     */
    public static String initNum(int position) {
        if (position < Config.CHAPTER_LETTER.length - 1) {
            return Config.CHAPTER_LETTER[position];
        }
        return "Z";
    }
}
