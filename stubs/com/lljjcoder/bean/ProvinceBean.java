// Stand-in for CityPicker's ProvinceBean (com.lljjcoder, not served here): one province of the city data (id, name, children).
package com.lljjcoder.bean;

public class ProvinceBean {

    private String id;
    private String name;

    private final java.util.List<CityBean> cityList = new java.util.ArrayList<>();

    /** Cities of this province. */
    public java.util.List<CityBean> getCityList() {
        return cityList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
