// Stand-in for the vivo ad SDK (not served anywhere): a native ad's view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdView;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends AdView {

    VivoNativeExpressView(Context context, AdParams params, Runnable onShow, Runnable onClick, Runnable onClose) {
        super(context, params, onShow, onClick, onClose);
    }

    // this stand-in's native ads hold no video
    public void setMediaListener(MediaListener listener) {
    }
}
