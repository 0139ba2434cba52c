/*
 * Holds the SplashAc passed in; it has no other state or behaviour.
 */
package com.elmerix.xuandong.model;

import com.elmerix.xuandong.activity.SplashAc;

public class SplashModel {
    private final SplashAc ac;
    public SplashModel(SplashAc ac){
        this.ac=ac;
    }
}
