/*
 * Checks that AlarmeBO keeps a single alarm row and moves the phrase of the day forward only once
 * per day, wrapping after the last phrase. The helpers iniciar, guardarFraseDoDia, outroDia, hoje
 * and horaDoAlarme come from AppTest.
 */
package br.com.evvanor.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.dao.AlarmeDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AlarmeVO;

public class AlarmeBOTest extends AppTest {

	@Test
	public void splashAdvancesThePhraseOfTheDayOnANewDayAndWrapsAfterTheLast() {
		iniciar();
		// Each pair is {stored index, expected index}: 2 becomes 3, and 5 wraps to 0 because there
		// are six phrases (0 to 5).
		int[][] casos = {{2, 3}, {5, 0}};
		for (int[] caso : casos) {
			guardarFraseDoDia(caso[0], outroDia());
			new AlarmeBO().alarmeSplash(ctx);
			assertEquals(caso[1], AlarmeBO.obterAlarme(ctx).getColocacaoFraseDia());
			assertEquals(hoje(), AlarmeBO.obterAlarme(ctx).getDiaFrase());
		}
		// A second splash on the same day must not advance the index, so it stays 0.
		new AlarmeBO().alarmeSplash(ctx);
		assertEquals(0, AlarmeBO.obterAlarme(ctx).getColocacaoFraseDia());
	}

	@Test
	public void alarmTableKeepsOneRow() {
		iniciar();
		guardarFraseDoDia(1, 1);
		guardarFraseDoDia(2, 2);
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		assertEquals(1, new AlarmeDAO().selecionar(db).size());
		db.close();
		assertEquals(2, AlarmeBO.obterAlarme(ctx).getColocacaoFraseDia());
	}

	@Test
	public void alarmBuiltWithItsTimesIsScheduledAtThePhraseTimeAndCanBeDeleted() {
		iniciar();
		// The expected "09:15" shows that 15 and 9 are the phrase minute and hour.
		AlarmeBO.programarAlarme(ctx, new AlarmeVO(7, 0, 15, 9, "não", "não"));
		assertEquals("09:15", horaDoAlarme());
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		assertEquals(1, new AlarmeDAO().deletar(db, AlarmeBO.obterAlarme(ctx)));
		// Once the only row is deleted, selecionar gives null rather than an empty list.
		assertNull(new AlarmeDAO().selecionar(db));
		db.close();
	}
}
