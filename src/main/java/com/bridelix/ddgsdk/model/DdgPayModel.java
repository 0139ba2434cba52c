/*
 * Declares the pay model as an empty class with no members.
 */
package com.bridelix.ddgsdk.model;

public class DdgPayModel {

}
