/*
 * Shows a bottom sheet inflated from the message layout. Whenever the sheet is dismissed, it tells
 * the listener passed to the constructor that the notification was added.
 */
package app.about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.sylelia.R;

import app.skate.data.NotificationFlag;

public final class MessageBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public final NotificationFlag listener;

    public MessageBottomSheet(final NotificationFlag listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_message_bottomview, container, false);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, so the listener hears of it each time the sheet closes.
        listener.markNotificationAdded();
    }
}
