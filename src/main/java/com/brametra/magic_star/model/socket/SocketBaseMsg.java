package com.brametra.magic_star.model.socket;

/**
 * A socket message: block names the part, content is parsed by the block's own model.
 */
public class SocketBaseMsg {
    private String block;
    private Object content;

    public SocketBaseMsg() {
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
