package com.welranor.sky;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import app.util.AppHelper;
import app.util.Logger;
import dialog.DialogController;
import crypto.KeystoreKeys;
import request.RequestParams;

// Jobs that the app's hidden strings (all empty here) stop part way: see the README.
public class HiddenStringsTest extends SkyTest {

    @Test
    public void encryptionStopsAtTheHiddenKeystoreAlias() {
        UnityPlayerActivity activity = launch();
        assertEquals("", activity.sky_decryptedString("save", "", "k"));
        assertThrows(LinkageError.class, () -> activity.sky_encryptedString("save", "gold=10", "k"));
        assertThrows(LinkageError.class, () -> activity.sky_decryptedString("save", "Z29sZA==", "k"));
        assertThrows(LinkageError.class, () -> KeystoreKeys.ensureKey(KeystoreKeys.keySpec));
    }

    @Test
    public void loadingDialogDigestsAndSignatureStopAtHiddenNames() {
        UnityPlayerActivity activity = launch();
        DialogController dialog = new DialogController(activity) {
            @Override
            public void onDialogCreated() {
            }

            @Override
            public void onDialogDismissed() {
            }
        };
        dialog.dismissDialog();
        assertThrows(RuntimeException.class, dialog::showDialog);
        assertThrows(NullPointerException.class, () -> AppHelper.getMD5String("abc"));
        assertThrows(NullPointerException.class, activity::sky_hash);
    }

    @Test
    public void loggerIsSilentAndRequestParamsHaveNoJsonNames() {
        Logger.e("tag", "hidden-from-release");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.equals("hidden-from-release")));
        assertThrows(IllegalArgumentException.class, () -> new Gson().toJson(new RequestParams()));
    }
}
