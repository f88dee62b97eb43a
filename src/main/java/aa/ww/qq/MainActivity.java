/*
 * Calls AdsActivity's onCreate first, then makes a fresh UnityPlayer the activity's content view.
 */
package aa.ww.qq;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

//游戏入口：创建 UnityPlayer 并交给 AdsActivity
public class MainActivity extends AdsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
