// Stands in for the codeshuffle TypeWriterView library (obfuscated fields; not served here): a TextView that types
// its text one character at a time while c is on.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {

    /** Handler that runs the character adder. */
    public final Handler d = new Handler(Looper.getMainLooper());
    /** Whether the text is being typed. */
    public boolean c;
    private final CharSequence typed;
    private int shown;

    /** Character adder: shows one more character of the text, until all is shown. */
    public final Runnable e = new Runnable() {
        @Override
        public void run() {
            if (shown < typed.length()) {
                setText(typed.subSequence(0, ++shown));
                d.postDelayed(this, 150L);
            } else {
                c = false;
            }
        }
    };

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typed = getText();
    }
}
