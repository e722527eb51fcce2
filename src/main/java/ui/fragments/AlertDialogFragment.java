/*
 * Builds a modal alert from the layout_alert_dialog layout with the RoundedAlertDialog theme, and
 * wires both the dismiss text and the close icon so that either one closes it.
 */
package ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalvara.connect.apac.R;

public class AlertDialogFragment extends DialogFragment {

    public static String TAG = "AlertDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.layout_alert_dialog, null);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        // No title or buttons are set on the builder, so everything the dialog shows comes from
        // this custom layout.
        builder.setView(dialoglayout);

        TextView tvDismissDialog = dialoglayout.findViewById(R.id.tvDismissDialog);
        ImageView ivClose = dialoglayout.findViewById(R.id.ivClose);

        // Both listeners call the DialogFragment's dismiss(), which removes the fragment as well
        // as the dialog it shows.
        tvDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return builder.create();
    }
}
