/*
 * Provides a static read method that accepts a string and does nothing.
 */
package com.bridelix.ddgsdk.model;

public class DdgPublicPoster {

    public static void read(String data) {

    }

}
