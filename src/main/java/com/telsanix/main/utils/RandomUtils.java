/*
 * Builds random names from a fixed 36-character set of lowercase letters and digits.
 */
package com.telsanix.main.utils;

import java.util.Random;

/**
 * Random user names.
 */
public class RandomUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * "jp" and ten random letters or digits.
     */
    public static String getRundom() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder("jp");
        for (int i = 0; i < 10; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // The result always has 12 characters: two for the prefix and ten drawn picks.
        return builder.toString();
    }
}
