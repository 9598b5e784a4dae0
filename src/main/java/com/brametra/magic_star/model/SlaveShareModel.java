package com.brametra.magic_star.model;

/**
 * One line of the share page: a title and a random text.
 */
public class SlaveShareModel {
    private String tag;
    private String content;

    public SlaveShareModel() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
