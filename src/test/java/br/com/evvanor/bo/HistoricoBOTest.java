/*
 * Shows that the history row is created on first read with the phrase total, and that later
 * updates replace it instead of adding rows.
 */
package br.com.evvanor.bo;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.dao.HistoricoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.HistoricoVO;

public class HistoricoBOTest extends AppTest {

	@Test
	public void historyIsSeededOnceThenKeepsOnlyTheLastRow() {
		// The first read seeds position 0, language 0 and the total of six phrases.
		HistoricoVO historico = HistoricoBO.obterHistorico(ctx);
		assertEquals(0, historico.getUltimaPosicao());
		assertEquals(0, historico.getUltimaConfIdioma());
		assertEquals(6, historico.getTotalFrase());
		historico.setUltimaPosicao(3);
		// Passed null as the second argument, the update still stores the new values.
		HistoricoBO.atualizarHistorico(historico, null, ctx);
		historico.setUltimaPosicao(5);
		historico.setUltimaConfIdioma(2);
		HistoricoBO.atualizarHistorico(historico, null, ctx);

		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		// After two updates the table still holds one row, and it carries the last values written.
		assertEquals(1, new HistoricoDAO().selecionar(db).size());
		db.close();
		assertEquals(5, HistoricoBO.obterHistorico(ctx).getUltimaPosicao());
		assertEquals(2, HistoricoBO.obterHistorico(ctx).getUltimaConfIdioma());
	}
}
