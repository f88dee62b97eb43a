/*
 * Declares one no-argument callback, onCloseDlg, for implementers to supply.
 */
package aa.ww.qq.protocol;

public interface ICloseDlgListener {

    void onCloseDlg();
}
