// Stand-in for com.fork.updatelib (app-update library, not served here): turns the server's reply into an
// UpdateAppBean and is told when the check is over; by default it then offers the new version.
package com.fork.updatelib;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    /**
     * Called once the check is over (also after a failed request: then there is no bean).
     */
    protected void onCheckFinished(UpdateAppManager manager) {
        if (manager != null && !manager.isLatestVersion()) {
            manager.showUpdateDialog();
        }
    }
}
