/*
 * Runs on the UI thread after CommanLoadThread throws, closing the loading dialog before the
 * activity shows its load error.
 */
package zaldelix.vuga.english.free;

class CommanErrorRunnable implements Runnable {
    final CommanLoadThread owner;

    CommanErrorRunnable(CommanLoadThread thread) {
        this.owner = thread;
    }

    @Override
    public void run() {
        this.owner.activity.progressDialog.dismiss();
        this.owner.activity.showLoadError();
    }
}
