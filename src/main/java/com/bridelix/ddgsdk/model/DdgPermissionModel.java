/*
 * Holds the permission activity passed to its constructor and defines nothing else.
 */
package com.bridelix.ddgsdk.model;

import com.bridelix.ddgsdk.activity.DdgPermissionAc;

public class DdgPermissionModel {

    private final DdgPermissionAc ac;

    public DdgPermissionModel(DdgPermissionAc ac) {
        this.ac = ac;
    }


}
