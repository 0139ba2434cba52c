/*
 * Holds the TabFg passed in; it has no other state or behaviour.
 */
package com.elmerix.xuandong.model;

import com.elmerix.xuandong.fragment.TabFg;

public class TabModel {
    private TabFg fg;
    public TabModel(TabFg fg){
        this.fg=fg;
    }
}
