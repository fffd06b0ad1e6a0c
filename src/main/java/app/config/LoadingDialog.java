package app.config;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        // 24 dp in pixels: on a 2.0-density screen the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        setContentView(text);
        // Back and outside taps cannot close it; only dismiss ends it.
        setCancelable(false);
    }
}
