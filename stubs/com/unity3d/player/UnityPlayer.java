// Stand-in for Unity's UnityPlayer (the engine is not served anywhere): an empty view where the game would draw.
// The game's answers from UnitySendMessage are logged under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    // no game here takes the event
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    /**
     * Only logs; Unity calls the named method on the game object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String value) {
        Log.i("Unity", gameObject + " / " + methodName + " / " + value);
    }
}
