package com.brametra.magic_star.model;

/**
 * One row of the profile page: a field title and its value.
 */
public class PersonMainModel {
    private String title;
    private String content;

    public PersonMainModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
