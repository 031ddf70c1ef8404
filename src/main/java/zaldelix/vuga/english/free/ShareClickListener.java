/*
 * Shares a plain-text message with a store link built from the running app's package name. A
 * chooser lets the user pick the target app. If no activity can take the chooser intent, the
 * ActivityNotFoundException is caught and a short toast is shown instead of crashing.
 */
package zaldelix.vuga.english.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener {
    final Setting_Activity activity;

    ShareClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Take a look at \"Vuga English\" \n\n https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        try {
            this.activity.startActivity(Intent.createChooser(sendIntent, "Share this App..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this.activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
