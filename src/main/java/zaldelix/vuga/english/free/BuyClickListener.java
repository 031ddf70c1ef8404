/*
 * Opens the paid edition's store page through an ACTION_VIEW intent when the activity reports a
 * connection, and otherwise shows a short no-connection toast. The early return keeps the toast
 * from appearing after a launch.
 */
package zaldelix.vuga.english.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class BuyClickListener implements View.OnClickListener {
    final ActivityHolder owner;

    BuyClickListener(ActivityHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.activity.isOnline()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldelix.vuga.english.paid"));
            this.owner.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.nointernet_connection), Toast.LENGTH_SHORT).show();
    }
}
