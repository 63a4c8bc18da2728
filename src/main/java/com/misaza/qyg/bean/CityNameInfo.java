/*
 * Plain string holder for a type name and its id. InfoClassContent and InfoTagInfo both use it as
 * their item type.
 */
package com.misaza.qyg.bean;

public class CityNameInfo {
    private String Types_name;
    private String Types_id;

    public String getTypes_name() {
        return Types_name;
    }

    public void setTypes_name(String types_name) {
        Types_name = types_name;
    }

    public String getTypes_id() {
        return Types_id;
    }

    public void setTypes_id(String types_id) {
        Types_id = types_id;
    }
}
