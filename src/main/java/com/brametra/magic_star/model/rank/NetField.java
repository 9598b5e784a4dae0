package com.brametra.magic_star.model.rank;

/**
 * A field of a net rank; fields may hold several comma-separated names.
 */
public class NetField {
    private String name;
    private String fields;

    public NetField() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }
}
