/*
 * The start command's entry point (see README): launches Splash under Robolectric, the app's host, with the
 * server settings pointing at the stand-in, and follows the screens the app itself opens, saving each one as
 * target/screens/<n>-<Screen>.png and printing its visible texts. With -Dlogin=EMPID:MOBILE the host types
 * those into the login screen and presses Login, as a user would.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.application.bmc.prosafe.Activities.Splash;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        String login = System.getProperty("login", "");
        Activity screen = host.launch(Splash.class);
        int n = 0;
        while (screen != null) {
            show(screen, ++n);
            if (login.contains(":") && screen.findViewById(R.id.login_button) != null) {
                ((EditText) screen.findViewById(R.id.login_empid)).setText(login.split(":")[0]);
                ((EditText) screen.findViewById(R.id.login_mobile)).setText(login.split(":")[1]);
                screen.findViewById(R.id.login_button).performClick();
                login = "";
            }
            Intent next = host.nextStarted(8000);
            screen = next == null ? null : host.follow(next);
        }
        host.server.stop();
    }

    private static void show(Activity screen, int n) throws Exception {
        String name = n + "-" + screen.getClass().getSimpleName();
        System.out.println("== " + name + " -> " + AppHost.screenshot(screen, name));
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
