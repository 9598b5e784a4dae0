// Stand-in for CityPicker's DistrictBean (com.lljjcoder, not served here): one district of the city data (id, name).
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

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
