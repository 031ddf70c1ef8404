/*
 * Runs on the UI thread after SearchLoadThread throws, closing the loading dialog before the
 * search activity shows its load error.
 */
package zaldelix.vuga.english.free;

class SearchErrorRunnable implements Runnable {
    final SearchLoadThread owner;

    SearchErrorRunnable(SearchLoadThread thread) {
        this.owner = thread;
    }

    @Override
    public void run() {
        this.owner.activity.progressDialog.dismiss();
        this.owner.activity.showLoadError();
    }
}
