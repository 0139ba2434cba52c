/*
 * Keeps the new-register dialog given to its constructor and defines no other behaviour.
 */
package com.bridelix.ddgsdk.model;

import com.bridelix.ddgsdk.dialog.DdgNewRegisterDialog;

public class DdgNewRegisterModel {
    private final DdgNewRegisterDialog dg;

    public DdgNewRegisterModel(DdgNewRegisterDialog dg) {
        this.dg = dg;
    }


}
