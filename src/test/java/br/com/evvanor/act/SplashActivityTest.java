/*
 * Tests the launcher. On a fresh install it must create the five tables, schedule one alarm,
 * finish, and open a menu that shows the first phrase. With phrase and history tables left from an
 * older install, it must show the upgrade message, empty the liked phrases, reset the last
 * position to 0 and still open the menu.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.bo.HistoricoBO;
import br.com.evvanor.dao.FraseDAO;
import br.com.evvanor.dao.HistoricoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.HistoricoVO;

public class SplashActivityTest extends AppTest {

	@Test
	public void launcherPreparesTablesAlarmAndOpensMenuWithFirstPhrase() {
		SplashActivity splash = iniciar();

		OENDataBase db = new OENDataBase(ctx);
		SQLiteDatabase conexao = db.openDB(ctx);
		// The database is opened directly to check each table by name; the name is the assertion
		// message, so a failure says which table it is.
		for (String tabela : new String[] {"tb_motivacaofrase_atualizacao_03", "tb_motivacaofrase_frase",
				"tb_motivacaofrase_historico", "tb_motivacaofrase_alarme", "tb_motivacaofrase_avaliacao"}) {
			assertTrue(tabela, db.existeTabela(conexao, tabela));
		}
		conexao.close();
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		assertTrue(splash.isFinishing());

		MenuActivity menu = abrir(splash, MenuActivity.class);
		TextView frase = (TextView) menu.findViewById(R.id.menu_txt_dicas_frases);
		assertEquals("Difficulties strengthen the mind, as labor does the body.", frase.getText().toString());
	}

	@Test
	public void upgradeDropsTheOldTablesTellsTheSplashAndOpensTheMenu() {
		// Builds the older state by hand: one liked phrase and a history at position 4.
		new FraseDAO().criarTabela(ctx);
		FraseBO.inserirFrase(FraseBO.obterFrase(1, ctx), ctx);
		new HistoricoDAO().criarTabela(ctx);
		HistoricoVO antigo = new HistoricoVO();
		antigo.setUltimaPosicao(4);
		HistoricoBO.atualizarHistorico(antigo, null, ctx);

		SplashActivity splash = iniciar();
		TextView mensagem = (TextView) splash.findViewById(R.id.splash_txt_mensagem);
		// The splash still shows the message passed to progressUpdateMessage during the upgrade.
		assertEquals("Atualizando banco de frases...", mensagem.getText().toString());
		assertNull(FraseBO.obterFraseDAO(ctx));
		// Position 4 from the older history is back to 0.
		assertEquals(0, HistoricoBO.obterHistorico(ctx).getUltimaPosicao());
		abrir(splash, MenuActivity.class);
	}
}
