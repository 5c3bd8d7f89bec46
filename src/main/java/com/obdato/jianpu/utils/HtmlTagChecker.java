package com.obdato.jianpu.utils;

import java.util.regex.Pattern;

public class HtmlTagChecker {
    /**
     * Matches a tag such as "<b>" or "</ p>", or an entity such as "&amp;" or "&#38;". A bare "a <
     * b" does not match.
     */
    private static final Pattern TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^<>]*>|&(#\\d+|[a-zA-Z]+);");

    public static boolean containsHtmlTags(String text) {
        return text != null && TAG.matcher(text).find();
    }
}
