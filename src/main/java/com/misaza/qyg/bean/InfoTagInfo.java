/*
 * Holds a list of CityNameInfo entries under the name type, null until set.
 */
package com.misaza.qyg.bean;

import java.util.List;

public class InfoTagInfo {
    private List<CityNameInfo> type;

    public List<CityNameInfo> getType() {
        return type;
    }

    public void setType(List<CityNameInfo> type) {
        this.type = type;
    }


}
