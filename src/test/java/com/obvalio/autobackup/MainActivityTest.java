/*
 * Launches MainActivity under Robolectric and checks that backup is disabled, that each button
 * click writes "foo" to foo.txt, replacing older content, and that the status text changes only
 * after a pause and resume.
 */
package com.obvalio.autobackup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared prefix that each assertion completes with the file's existence state.
     */
    private static final String STATUS = "We're opted out of Auto Backup and our app data file ";

    @Test
    public void startsShowsStatusAndWritesFoo() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obvalio.autobackup");
        // The package's launcher intent must resolve to MainActivity, as a real launch would.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        var controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // Zero means the FLAG_ALLOW_BACKUP bit is clear.
        assertEquals(0, activity.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
        TextView text = activity.findViewById(R.id.text);
        assertEquals(STATUS + "does not exist.", text.getText().toString());

        Path file = activity.getFilesDir().toPath().resolve("foo.txt");
        activity.findViewById(R.id.button).performClick();
        assertEquals("foo", Files.readString(file));
        // Clicking does not refresh the text.
        assertEquals(STATUS + "does not exist.", text.getText().toString());
        // Different content shows the next click replaces the file rather than skipping it.
        Files.writeString(file, "older text");
        activity.findViewById(R.id.button).performClick();
        assertEquals("foo", Files.readString(file));

        controller.pause().resume();
        assertEquals(STATUS + "exists.", text.getText().toString());
    }
}
