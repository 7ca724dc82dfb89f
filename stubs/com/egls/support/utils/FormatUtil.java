package com.egls.support.utils;

/**
 * Stand-in for the publisher's text helpers.
 */
public class FormatUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
