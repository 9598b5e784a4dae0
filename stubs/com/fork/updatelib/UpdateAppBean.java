// Stand-in for com.fork.updatelib (app-update library, not served here): the parsed answer of the update check.
package com.fork.updatelib;

/**
 * Holds the parsed answer of the update check; a null constraint or update flag reads as false.
 */
public class UpdateAppBean {

    private String apkFileUrl;
    private Boolean constraint;
    private String newVersion;
    private Boolean update;
    private String updateLog;
    private String targetSize;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    /**
     * Forced update: the dialog can't be dismissed without updating.
     */
    public boolean isConstraint() {
        return Boolean.TRUE.equals(constraint);
    }

    public void setConstraint(Boolean constraint) {
        this.constraint = constraint;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isUpdate() {
        return Boolean.TRUE.equals(update);
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }
}
