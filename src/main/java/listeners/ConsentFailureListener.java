package listeners;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Logs a failed consent-info update. Only id 7 is handled, so with any other id the error is
 * dropped silently.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    private final int id;

    public ConsentFailureListener(int id) {
        this.id = id;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        switch (id) {
            case 7:
                // MainActivity.onCreate: the consent info could not be updated, so ads stay unrequested.
                Log.w("ConsentInformation", error.getErrorCode() + ": " + error.getMessage());
                break;
        }
    }
}
