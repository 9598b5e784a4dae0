/*
 * Request body that WebService serializes to JSON and sends over the socket; block defaults to the
 * same "index_block" tag that WebService looks for in replies.
 */
package com.brametra.magic_star.model.socket;

public class SocketPageReq {

    private String block="index_block";
    private String from="app-ar";
    /**
     * Set to the logged-in user's id as text, and left null when no user is present.
     */
    private String uuu;
    private long time;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUuu() {
        return uuu;
    }

    public void setUuu(String uuu) {
        this.uuu = uuu;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
