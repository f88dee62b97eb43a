package aa.ww.qq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app as Android would (mvn -q test -Dtest=Start) and runs it for 30 s, printing its log.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Sends Robolectric's log to standard output so the run can be read.
        ShadowLog.stream = System.out;
        Robolectric.setupActivity(MainActivity.class);
        // Looper time is emulated, so the 30 s pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }
}
