// Stand-in for the vivo account (union) SDK (not served anywhere): its start settings, which it does not need.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {

    public void setPassPrivacy(boolean passPrivacy) {
    }
}
