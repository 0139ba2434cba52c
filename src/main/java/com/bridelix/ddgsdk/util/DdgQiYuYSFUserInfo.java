/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridelix.ddgsdk.util;

public class DdgQiYuYSFUserInfo {
}
