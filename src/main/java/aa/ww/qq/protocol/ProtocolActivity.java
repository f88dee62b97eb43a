/*
 * Shows the privacy policy string resource in an alert dialog over an activity with no layout of
 * its own. Pressing OK and cancelling the dialog, for example with the back key, both go through
 * onCloseDlg, which clears the static ShowProtocol flag and finishes the activity.
 */
package aa.ww.qq.protocol;

import aa.ww.qq.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

//隐私政策：弹窗显示，关闭后回到游戏
public class ProtocolActivity extends Activity implements ICloseDlgListener {

    /**
     * Static, so it is shared across activities; the tests show MainActivity's Policy setting it
     * true, and only onCloseDlg here clears it.
     */
    public static boolean ShowProtocol = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.Privacy_Policy)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCloseDlg();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Without this cancel listener, leaving by back would finish the activity
                        // but leave ShowProtocol set.
                        onCloseDlg();
                    }
                })
                .show();
    }

    @Override
    public void onCloseDlg() {
        ShowProtocol = false;
        finish();
    }
}
