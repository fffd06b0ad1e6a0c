package de.telsalia.free;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import android.app.Activity;
import de.kingnightvpn.app.R;

/** The README's start: Robolectric launches the launcher activity against the config-server stand-in and shows the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.serve(Host.resource("config.json"), Host.resource("servers.json"));
        // Resolves the launcher activity from the manifest, so the test follows whichever activity
        // is the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.instance.getPackageName());
        // Takes the first match. With no launcher the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = App.instance.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).create().start().resume().visible().get();
        // Waits up to 20000 ms. A false result is only reported, so a screen still on the splash
        // also prints and the test passes.
        boolean shown = Host.idleUntil(() -> activity.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE, 20000);
        System.out.println("== " + launcher.activityInfo.name + ": " + (shown ? "main screen (layout_main)" : "splash (splash_layout)"));
        print(activity.getWindow().getDecorView(), "");
        try {
            View root = activity.getWindow().getDecorView();
            // Measured and laid out at a fixed 480x800 before drawing, so the bitmap has a known,
            // non-zero size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/screen.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("== no screenshot: " + e);
        }
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped together with their children. Only non-empty texts print, all
        // at the same indent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
