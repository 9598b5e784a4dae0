package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;
import java.util.Collection;
import java.util.List;

/**
 * One page of comments of an article.
 */
public class CommentData extends PageBaseData {
    private List<CommentModel> list;

    public CommentData() {
    }

    /**
     * Hands the same list list to PageBaseData as a raw Collection. It is null until
     * setList is called.
     */
    @Override
    public Collection getData() {
        return list;
    }

    public List<CommentModel> getList() {
        return list;
    }

    public void setList(List<CommentModel> list) {
        this.list = list;
    }
}
