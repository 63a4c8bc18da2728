/*
 * Wraps one ModuleData of CityNameInfo entries; the field stays null until setInfoClass is called.
 */
package com.misaza.qyg.bean;

public class InfoClassContent {
   private ModuleData<CityNameInfo> infoClass;

    public ModuleData<CityNameInfo> getInfoClass() {
        return infoClass;
    }

    public void setInfoClass(ModuleData<CityNameInfo> infoClass) {
        this.infoClass = infoClass;
    }
}
