// Stand-in for CityPicker's CityBean (com.lljjcoder, not served here): one city of the city data (id, name, children).
package com.lljjcoder.bean;

public class CityBean {

    private String id;
    private String name;

    private final java.util.List<DistrictBean> cityList = new java.util.ArrayList<>();

    /** Districts of this city. */
    public java.util.List<DistrictBean> getCityList() {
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
