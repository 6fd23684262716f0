/*
 * Checks CommonUtils's mainland mobile-number rule and its version-change check against
 * VERSION_NAME kept in preferences.
 */
package io.dcloud.H52915761.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.AppTestRunner;

/**
 * The login screens' checks: a mainland mobile number, and whether the app's version changed since
 * the one kept as VERSION_NAME (as BaseCallback keeps it on logout).
 */
@RunWith(AppTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void validPhoneIsElevenDigitsStartingWith1ThenThreeToNine() {
        assertTrue(CommonUtils.isValidPhone("13800138000"));
        assertTrue(CommonUtils.isValidPhone("19912345678"));
        // 12800138000 fails on its second digit, 1380013800 and 138001380000 on length (10 and 12
        // digits), and 1380013800a on the letter.
        assertFalse(CommonUtils.isValidPhone("12800138000"));
        assertFalse(CommonUtils.isValidPhone("23800138000"));
        assertFalse(CommonUtils.isValidPhone("1380013800"));
        assertFalse(CommonUtils.isValidPhone("138001380000"));
        assertFalse(CommonUtils.isValidPhone("1380013800a"));
    }

    @Test
    public void versionChangedWhenNoneKeptOrAnotherKept() {
        // Needs no VERSION_NAME kept at the start; storing the current version name then makes it
        // unchanged, and any other, such as 3.9, changed.
        assertTrue(CommonUtils.isVersionChanged(AppLike.appContext));
        PrefsUtil.putString(AppLike.appContext, "VERSION_NAME", CommonUtils.getVersionName());
        assertFalse(CommonUtils.isVersionChanged(AppLike.appContext));
        PrefsUtil.putString(AppLike.appContext, "VERSION_NAME", "3.9");
        assertTrue(CommonUtils.isVersionChanged(AppLike.appContext));
    }
}
