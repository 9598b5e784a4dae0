/*
 * Two-string bean. Both name and phoneNumber are null until their setters run, and the number is
 * kept as text with no format check.
 */
package com.brametra.magic_star.model;

/**
 * A contact picked as the emergency contact.
 */
public class PhoneModel {
    private String name;
    private String phoneNumber;

    public PhoneModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
