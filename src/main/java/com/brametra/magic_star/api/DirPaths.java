/*
 * Exposes one directory path: FileUtils.baseDir() followed by a fixed subfolder with a trailing
 * slash.
 */
package com.brametra.magic_star.api;

import com.brametra.magic_star.utils.file.FileUtils;

public class DirPaths {
    public static class AppDirs {
        public static final String appDir = FileUtils.baseDir() + "/HiiOneKol/";
    }
}
