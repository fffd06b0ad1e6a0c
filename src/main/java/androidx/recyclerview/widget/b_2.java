package androidx.recyclerview.widget;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class b_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    private final int id;

    public b_2(int id) {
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
