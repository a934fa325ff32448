package com.welranor.sky;

import static org.junit.Assert.*;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchesAndTellsTheGame() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        assertNotNull(App.instance);
        for (String[] m : UnityPlayer.sentMessages) {
            System.out.println("game <- " + String.join(" | ", m));
        }
        controller.pause().stop().destroy();
    }
}
