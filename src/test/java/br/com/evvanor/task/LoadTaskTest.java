/*
 * Runs LoadTask with a recording Transaction to show that postExecute gets the task id only when
 * inBackground returns normally.
 */
package br.com.evvanor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import br.com.evvanor.AppTest;

public class LoadTaskTest extends AppTest {

	/** Keeps the id that reaches postExecute; its background step throws when told to. */
	private static class Passos implements Transaction {
		/**
		 * When set, inBackground throws; concluido holds the id that postExecute received, or
		 * null.
		 */
		boolean falhar;
		Integer concluido;

		public void preExecute(int id) {
		}

		public void inBackground(int id) {
			if (falhar) {
				throw new IllegalStateException();
			}
		}

		public void progressUpdate(int id) {
		}

		public void progressUpdateMessage(String mensagemUsuario) {
		}

		public void postExecute(int id) {
			concluido = id;
		}
	}

	@Test
	public void postExecuteGetsTheTaskIdOnlyWhenTheBackgroundStepSucceeds() {
		Passos passos = new Passos();
		new LoadTask(ctx, passos, 3).execute();
		esperar();
		assertEquals(Integer.valueOf(3), passos.concluido);
		// Reset so that the 3 from the first run cannot be mistaken for a second call.
		passos.concluido = null;
		passos.falhar = true;
		new LoadTask(ctx, passos, 3).execute();
		esperar();
		// After the throwing step, postExecute is skipped and concluido stays null.
		assertNull(passos.concluido);
	}
}
