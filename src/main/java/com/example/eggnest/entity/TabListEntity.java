/*
 * A tab as the server lists it: display name and numeric type.
 */
package com.example.eggnest.entity;

public class TabListEntity {
    public String name;
    public int type;
}
