/*
 * Serves both as a standalone run over a message file and as the driver MainActivityTest calls
 * through play(). Each step is echoed with "> " and followed by draining the main looper, so its
 * effects finish before the next step.
 */
package com.selrerex.fxeg.douyin.small;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.egls.unity.EglsUnityMessageHandler;
import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and plays the file named by -Dunity.messages: a line that starts
 * with "{" is a message from Unity, any other line taps the dialog button with that text.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // Sends log lines to standard output so they interleave with the echoed steps.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.messages", "unity-messages.txt"))))
            play(line);
        controller.pause().destroy();
    }

    /** Sends a line that starts with "{" as Unity does; any other taps that button on the dialog. */
    static void play(String line) {
        System.out.println("> " + line);
        if (line.startsWith("{")) {
            ((EglsUnityMessageHandler) UnityPlayer.currentActivity).onHandleUnityMessage(line);
        } else {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // which runs from -3 to -1, the neutral, negative and positive buttons; every button
            // whose text matches is clicked.
            for (int which = -3; which < 0; which++) {
                Button button = dialog.getButton(which);
                if (button != null && line.equals(button.getText().toString()))
                    button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
