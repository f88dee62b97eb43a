// Stand-in for the vivo account (union) SDK (not served anywhere).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {

    void onVivoAccountLogin(String openid, String authtoken, String username);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
