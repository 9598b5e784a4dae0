package com.brametra.magic_star.ui.auth.cache;

import com.brametra.magic_star.model.auth.BasicInfoModel;
import com.brametra.magic_star.model.auth.ProjOneModel;
import com.brametra.magic_star.model.auth.ProjTwoModel;

/**
 * Drafts of the authentication forms, kept in memory while the app runs so that a recreated form
 * view can restore what was typed. Each get returns null until the matching save.
 */
public class AuthCache {
    private static BasicInfoModel basicInfo;
    private static ProjOneModel projOne;
    private static ProjTwoModel projTwo;

    public static void saveBasicInfo(BasicInfoModel model) {
        basicInfo = model;
    }

    public static BasicInfoModel getBasicInfo() {
        return basicInfo;
    }

    public static void saveProjOne(ProjOneModel model) {
        projOne = model;
    }

    public static ProjOneModel getProjOne() {
        return projOne;
    }

    public static void saveProjTwo(ProjTwoModel model) {
        projTwo = model;
    }

    public static ProjTwoModel getProjTwo() {
        return projTwo;
    }
}
