/*
 * Logging helpers that write Android log lines under the tags Tools, AD and UnionSDK. The static
 * isTestPackage flag lets detailed messages through and makes ad errors show as long toasts as
 * well.
 */
package aa.ww.qq;

import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.VivoAdError;

//日志工具
public class Tools {

    //测试包：使用测试广告ID，不受上线日期限制
    public static boolean isTestPackage = false;

    public static void print(String message) {
        Log.i("Tools", message);
    }

    //detail 为 true 时只在测试包中打印
    public static void print(String message, boolean detail) {
        if (!detail || isTestPackage) {
            print(message);
        }
    }

    public static void printAD(String message) {
        Log.i("AD", message);
    }

    public static void printUnionSDK(String message) {
        Log.i("UnionSDK", message);
    }

    public static void printError(String message, VivoAdError error, AdsActivity activity) {
        // With the stub's no-network error, the text reads the message plus " 错误码：402，no network:
        // " and the ad's position id.
        String text = message + " 错误码：" + error.getCode() + "，" + error.getMsg();
        Log.e("AD", text);
        if (isTestPackage) {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }
}
