/*
 * Menu labels held in a shared static array, in display order.
 */
package com.sollalio.selfiewithchiranjeevi.utils;

public class Constant {


    public static String[] more = new String[]{"Share this app", "Privacy policy", "Rate us"};

}
