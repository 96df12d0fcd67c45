/*
 * Callbacks a task invokes before, during and after background work, keyed by id.
 */
package br.com.evvanor.task;

public interface Transaction {
	
	public void preExecute(int id);

	public void inBackground(int id);

	public void progressUpdate(int id);
	
	public void progressUpdateMessage(String mensagemUsuario);
	
	public void postExecute(int id);

}
