// Stand-in for the Unity engine's player view: not the engine; it records what is sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    // Each message sent to the game, as {gameObject, method, message}, in order.
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }
}
