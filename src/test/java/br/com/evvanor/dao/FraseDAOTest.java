/*
 * Checks that FraseDAO looks up and deletes a phrase by the text column that the default locale
 * selects. The phrase is reinserted before each locale.
 */
package br.com.evvanor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.FraseVO;

public class FraseDAOTest extends AppTest {

	/** Looks the stored phrase up and deletes it by the text of the column the locale picks. */
	private void confere(Locale local, String textoDaColuna, String outroTexto) {
		Locale.setDefault(local);
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		FraseVO busca = new FraseVO();
		busca.setTextoDefault(outroTexto);
		assertFalse(local.toString(), new FraseDAO().isFrase(db, busca));
		busca.setTextoDefault(textoDaColuna);
		assertTrue(local.toString(), new FraseDAO().isFrase(db, busca));
		assertEquals(local.toString(), 1, new FraseDAO().deletar(db, busca));
		db.close();
	}

	@Test
	public void localeChoosesTheColumnForLookupAndDelete() {
		Locale original = Locale.getDefault();
		try {
			new FraseDAO().criarTabela(ctx);
			FraseVO frase = FraseBO.obterFrase(2, ctx);
			// Each row gives a locale, the text its column holds, and a text from another column.
			// French has no column of its own and falls back to Brazilian Portuguese.
			Object[][] casos = {
					{Locale.UK, frase.getTextoIng(), frase.getTextoPorB()},
					{new Locale("pt", "BR"), frase.getTextoPorB(), frase.getTextoPorP()},
					{new Locale("pt", "PT"), frase.getTextoPorP(), frase.getTextoPorB()},
					{new Locale("es", "MX"), frase.getTextoEsp(), frase.getTextoIng()},
					{Locale.FRANCE, frase.getTextoPorB(), frase.getTextoIng()}};
			for (Object[] caso : casos) {
				// Inserted again in each pass because confere deletes the row.
				FraseBO.inserirFrase(frase, ctx);
				confere((Locale) caso[0], (String) caso[1], (String) caso[2]);
			}
		} finally {
			// Locale.setDefault changes the default for the whole JVM, so the default is restored
			// for the tests that follow.
			Locale.setDefault(original);
		}
	}
}
