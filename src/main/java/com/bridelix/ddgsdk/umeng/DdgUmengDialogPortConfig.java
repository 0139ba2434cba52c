/*
 * Class with no members; unlike DdgUmengDialogLandConfig, it extends no base class.
 */
package com.bridelix.ddgsdk.umeng;

public class DdgUmengDialogPortConfig {
}
