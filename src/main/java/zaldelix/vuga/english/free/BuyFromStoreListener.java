/*
 * Performs the same store redirect as the main screen's buy button, but from the activation dialog
 * of a category list. It reaches the activity in two hops: the ActivateGroupClickListener owner,
 * then that listener's CommanHandler. Offline, it shows a short no-connection toast instead.
 */
package zaldelix.vuga.english.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class BuyFromStoreListener implements View.OnClickListener {
    final ActivateGroupClickListener owner;

    BuyFromStoreListener(ActivateGroupClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.owner.activity.isOnline()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldelix.vuga.english.paid"));
            this.owner.owner.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.owner.owner.activity, this.owner.owner.activity.getResources().getString(R.string.nointernet_connection), Toast.LENGTH_SHORT).show();
    }
}
