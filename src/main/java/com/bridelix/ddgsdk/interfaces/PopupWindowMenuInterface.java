/*
 * Declares one callback, choose, receiving a username, password and position.
 */
package com.bridelix.ddgsdk.interfaces;

public interface PopupWindowMenuInterface {
    void choose(String username, String password, int position);
}
