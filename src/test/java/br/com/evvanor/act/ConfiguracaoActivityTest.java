/*
 * Opens the settings screen from the menu and checks the time of the phrase of the day. The
 * default shows as 07:00, and each time picked in the TimePickerDialog appears on the screen, is
 * stored in the alarm row and becomes the trigger time of the daily alarm.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.AlarmeBO;

public class ConfiguracaoActivityTest extends AppTest {

	@Test
	public void showsTheTimeAndAPickedTimeIsStoredShownAndScheduled() {
		MenuActivity menu = menu();
		clicar(menu, R.id.menu_btn_configuracao);
		ConfiguracaoActivity tela = abrir(menu, ConfiguracaoActivity.class);
		TextView horario = (TextView) tela.findViewById(R.id.configuracao_horario_frase_do_dia);
		assertEquals("07:00", horario.getText().toString());
		// One morning and one evening pick check that hours stay in 24-hour form and that single
		// digits are padded, so 9 and 5 give 09:05 and 21 and 30 give 21:30.
		int[][] horarios = {{9, 5}, {21, 30}};
		for (int[] escolhido : horarios) {
			clicar(tela, R.id.configuracao_btn_horario_frase_do_dia);
			TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateTime(escolhido[0], escolhido[1]);
			picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			esperar();
			String hhmm = String.format("%02d:%02d", escolhido[0], escolhido[1]);
			assertEquals(hhmm, horario.getText().toString());
			assertEquals(escolhido[1], AlarmeBO.obterAlarme(ctx).getMinutoFrase());
			assertEquals(escolhido[0], AlarmeBO.obterAlarme(ctx).getHoraFrase());
			// The scheduled alarm must follow the new time, not only the stored row.
			assertEquals(hhmm, horaDoAlarme());
		}
	}
}
