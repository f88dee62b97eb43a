// Stand-in for the vivo account (union) SDK (not served anywhere).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
