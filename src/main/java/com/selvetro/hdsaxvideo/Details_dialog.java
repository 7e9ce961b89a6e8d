/*
 * Shows a non-cancelable properties dialog for one video, with title, duration, size, path and
 * date, closed by its OK text view. The dialog and its views are held in static fields.
 */
package com.selvetro.hdsaxvideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class Details_dialog {
    private static Dialog dialog;
    private static TextView txtDate;
    private static TextView txtDuration;
    private static TextView txtOk;
    private static TextView txtPath;
    private static TextView txtSize;
    private static TextView txtTitle;

    /**
     * Builds a new dialog on each call and overwrites the static fields, so only the latest
     * dialog's views are held, until an OK clears them.
     */
    public static void showDialog(Context ctx, String title, String duration, String size, String path, String date) {
        dialog = new Dialog(ctx);
        // requestFeature has to run before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.properties_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps do not close the dialog, so the OK handler is the way it
        // closes here.
        dialog.setCancelable(false);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtDuration = dialog.findViewById(R.id.txtDuration);
        txtSize = dialog.findViewById(R.id.txtSize);
        txtPath = dialog.findViewById(R.id.txtPath);
        txtDate = dialog.findViewById(R.id.txtDate);
        txtOk = dialog.findViewById(R.id.txtOk);
        txtTitle.setText(title);
        txtDuration.setText(duration);
        txtSize.setText(size);
        txtPath.setText(path);
        txtDate.setText(date);

        // Each OK closes its own dialog, not a newer one.
        final Dialog shown = dialog;
        txtOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The isShowing check makes a second tap after dismissal do nothing.
                if (shown.isShowing()) {
                    shown.dismiss();
                    dialog = null;
                    txtDate = txtDuration = txtOk = txtPath = txtSize = txtTitle = null;
                }
            }
        });

        dialog.show();
    }
}
