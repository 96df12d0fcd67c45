/*
 * Fires the daily alarm's PendingIntent and checks how ReceptorAlarmeFrase responds. It advances
 * the phrase index on a new day, posts a notification that opens FraseActivity, and shows a toast.
 * A second firing on the same day does nothing.
 */
package br.com.evvanor.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import br.com.evvanor.AppTest;
import br.com.evvanor.act.FraseActivity;
import br.com.evvanor.bo.AlarmeBO;

public class ReceptorAlarmeFraseTest extends AppTest {

	private void dispararAlarme() throws Exception {
		// Sends the scheduled operation directly instead of waiting for the clock; esperar lets
		// the receiver's work run to completion.
		alarmeDiario().operation.send();
		esperar();
	}

	@Test
	public void newDayAdvancesWrapsAndNotifiesThePhraseOnceADay() throws Exception {
		iniciar();
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// Index 4 moves to 5, and 5 wraps to 0. The texts are the English phrases at the new
		// indexes.
		int[] antes = {4, 5};
		int[] depois = {5, 0};
		String[] textos = {"Well begun is half done.", "Difficulties strengthen the mind, as labor does the body."};
		for (int i = 0; i < antes.length; i++) {
			guardarFraseDoDia(antes[i], outroDia());
			dispararAlarme();
			assertEquals(depois[i], AlarmeBO.obterAlarme(ctx).getColocacaoFraseDia());
			Notification notificacao = shadowOf(nm).getNotification(ReceptorAlarmeFrase.ID_FRASE);
			assertEquals(textos[i], shadowOf(notificacao).getContentText().toString());
			// The notification's intent opens FraseActivity and passes the new index as
			// "fraseBoot".
			Intent abre = shadowOf(notificacao.contentIntent).getSavedIntent();
			assertEquals(FraseActivity.class.getName(), abre.getComponent().getClassName());
			assertEquals(depois[i], abre.getIntExtra("fraseBoot", -1));
			assertEquals("Frase do dia \n" + textos[i], ShadowToast.getTextOfLatestToast());
		}
		// After clearing notifications, a firing on the same day keeps index 0 and posts nothing.
		nm.cancelAll();
		dispararAlarme();
		assertEquals(0, AlarmeBO.obterAlarme(ctx).getColocacaoFraseDia());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}
}
