// Stands in for the codeshuffle TypeWriterView library (not served here): a TextView that types its text
// one character at a time while animating is on.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean animating;
    private final CharSequence typed;
    private int shown;

    /** Shows one more character of the text, until all is shown. */
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            if (shown < typed.length()) {
                setText(typed.subSequence(0, ++shown));
                handler.postDelayed(this, 150L);
            } else {
                animating = false;
            }
        }
    };

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typed = getText();
    }
}
