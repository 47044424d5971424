/*
 * Shows on each resume whether an app data file exists in the app's private files directory, and
 * lets a button tap create that file if needed and write "foo" into it. onCreate binds the two
 * views that onResume later uses, so it must run first. The status text is set only in onResume,
 * so a tap does not change it until the next resume.
 */
package com.obvalio.autobackup;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    private static final String APP_DATA_FILENAME = "foo.txt";

    private TextView textView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        textView = findViewById(R.id.text);
        button = findViewById(R.id.button);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same path that getFile builds, so this check and the later write refer to one file.
        File file = new File(getFilesDir(), APP_DATA_FILENAME);

        if (file.exists()) {
            textView.setText("We're opted out of Auto Backup and our app data file exists.");
        } else {
            textView.setText("We're opted out of Auto Backup and our app data file does not exist.");
        }

        // Setting the listener on every resume replaces the previous one rather than adding
        // another.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = getFile(MainActivity.this);
                try {
                    FileUtils.writeStringToFile(file, "foo", Charset.defaultCharset());
                } catch (IOException io) {
                    // Wrapping the I/O failure in an unchecked exception lets it escape the click
                    // handler and crash the app.
                    throw new RuntimeException(io);
                }
            }
        });
    }

    /**
     * Gets the file where we store application data, in the application files directory.
     *
     * @param context The context within which to act
     * @return The app data file object
     */
    private static File getFile(Context context) {
        File file = new File(context.getFilesDir(), APP_DATA_FILENAME);
        if (!file.exists()) {
            try {
                // The result is false if the file already existed, and it is only logged.
                boolean result = file.createNewFile();
                Log.d(TAG, "Created " + APP_DATA_FILENAME + ": " + result);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return file;
    }
}
