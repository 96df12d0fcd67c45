package br.com.evvanor.task;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that load through a LoadTask.
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Returns the task that runs the transaction's steps with this id. The task starts on the next
	 * turn of the main looper, so the caller already holds it when inBackground calls
	 * loadTask.progressUpdateMessage.
	 */
	public LoadTask loadData(Transaction transaction, int id) {
		final LoadTask loadTask = new LoadTask(this, transaction, id);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loadTask.execute();
			}
		});
		return loadTask;
	}
}
