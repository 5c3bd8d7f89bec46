/*
 * Prints a message to standard output.
 */
package com.obdato.jianpu.utils;

/**
 * Debug output.
 */
public class SystemUtil {
    public static void print(String msg) {
        System.out.println(msg);
    }
}
