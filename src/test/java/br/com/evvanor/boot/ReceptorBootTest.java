/*
 * Checks that a boot broadcast re-creates the daily alarm at the hour and minute stored in the
 * alarm row.
 */
package br.com.evvanor.boot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.vo.AlarmeVO;

public class ReceptorBootTest extends AppTest {

	@Test
	public void bootSchedulesTheDailyAlarmAtTheStoredTime() {
		iniciar();
		// 6:05 checks the zero padding of the scheduled time ("06:05").
		int[][] horarios = {{22, 15}, {6, 5}};
		for (int[] horario : horarios) {
			AlarmeVO alarme = AlarmeBO.obterAlarme(ctx);
			alarme.setHoraFrase(horario[0]);
			alarme.setMinutoFrase(horario[1]);
			// The time must be saved before the broadcast, since the receiver reads it from
			// storage.
			AlarmeBO.atualizarAlarme(alarme, "", ctx);
			ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
			esperar();
			assertEquals(String.format("%02d:%02d", horario[0], horario[1]), horaDoAlarme());
		}
	}
}
