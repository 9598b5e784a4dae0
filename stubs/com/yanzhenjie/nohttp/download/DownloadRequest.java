// Stand-in for NoHttp 1.1.x (not served here): a request whose body is saved as fileName in fileFolder; isRange
// resumes a partial earlier download, isDeleteOld replaces a file already there (otherwise that file is the
// result).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest extends BasicRequest<DownloadRequest> {

    private final String mFileDir;
    private final String mFileName;
    private final boolean isRange;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, String filename,
                           boolean isRange, boolean isDeleteOld) {
        super(url, requestMethod);
        mFileDir = fileFolder;
        mFileName = filename;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public String getFileDir() {
        return mFileDir;
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isRange() {
        return isRange;
    }

    public boolean isDeleteOld() {
        return isDeleteOld;
    }
}
