package br.com.evvanor.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs a Transaction's steps on AsyncTask threads and passes the id given at construction.
 * postExecute runs only when the background step did not throw.
 */
public class LoadTask extends AsyncTask<Void, Integer, Boolean> {

	private final Transaction transaction;

	private int id;
	
	private String mensagemUsuario  = "";

	public LoadTask(Context context, Transaction pTransaction, int pId) {
		this.transaction = pTransaction;
		this.id = pId;
	}

	@Override
	protected void onPreExecute() {
		transaction.preExecute(id);
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		// Any Throwable from the background step is caught and becomes false.
		try {
			transaction.inBackground(id);
		} catch (Throwable e) {
			return false;
		}

		return true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		transaction.progressUpdateMessage(mensagemUsuario);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok) {
			transaction.postExecute(id);
		}
	}
	
	/**
	 * Can be called from the background thread. The stored message reaches the transaction on the
	 * UI thread through onProgressUpdate.
	 */
	public void progressUpdateMessage(String pMensagem) {
		mensagemUsuario = pMensagem;
		publishProgress();
	}
}
