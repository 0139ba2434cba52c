/*
 * Subclass of DdgUmengBaseUIConfig that adds no members of its own.
 */
package com.bridelix.ddgsdk.umeng;

public class DdgUmengDialogLandConfig extends DdgUmengBaseUIConfig {
}
