package com.brametra.magic_star.model.auth;

/**
 * An image of the project form: either already uploaded (remotePath) or still a local file.
 */
public class FileTagModel {
    private boolean remote;
    private String localPath;
    private String remotePath;

    public FileTagModel() {
    }

    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }
}
