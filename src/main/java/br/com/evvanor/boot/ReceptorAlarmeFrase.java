/*
 * Handles the daily phrase alarm broadcast. It loads the saved alarm state and the phrase count,
 * then uses today's day of month to choose between advancing to the next phrase and showing the
 * current one again. It saves the updated state and posts a persistent notification and a short
 * toast with the phrase text. Tapping the notification opens FraseActivity with the phrase
 * position in the "fraseBoot" extra.
 */
package br.com.evvanor.boot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import br.com.evvanor.act.FraseActivity;
import br.com.evvanor.act.R;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.vo.AlarmeVO;
import br.com.evvanor.vo.FraseVO;

import java.util.Calendar;

public class ReceptorAlarmeFrase extends BroadcastReceiver{
	private AlarmeVO alarme;
	/**
	 * Used both as the PendingIntent request code and as the notification id in criarNotificacao.
	 */
	public static final int ID_FRASE = 5;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i("TESTE 05-02", " AAA");
		alarme = AlarmeBO.obterAlarme(context);
		int totalFrase = FraseBO.obterTotalFrases(context);
		Calendar calendario = Calendar.getInstance();
		
		Log.i("TESTE 05-02", " BBB");
		// Only the value "frase" triggers any work below.
		String tipo = intent.getExtras().getString("tipo");

		// Any other tipo value, or null, leaves state and notifications untouched. So does a call
		// on the same day when the flag is not "sim".
		if (tipo != null && tipo.equals("frase")){		
			// Same day with the flag at "sim" shows the current phrase again and stores the flag as
			// "não".
			if (alarme.getDiaFrase() == calendario.get(Calendar.DAY_OF_MONTH) && alarme.getJaAlertouFrase().equals("sim")){
				alarme.setJaAlertouFrase("n\u00e3o");
				AlarmeBO.atualizarAlarme(alarme, "", context);
				FraseVO frases = FraseBO.obterFrase(alarme.getColocacaoFraseDia(), context);
				String notificacao = context.getResources().getString(R.string.dodia_txt_titulo)+" \n"+ frases.getTexto();
				
				CharSequence mensagem = frases.getTexto(); 
				this.criarNotificacao(context, context.getResources().getString(R.string.dodia_txt_titulo_ponto), context.getResources().getString(R.string.dodia_txt_titulo_ponto)+" - MotiVenc:", mensagem, alarme.getColocacaoFraseDia());
				Toast.makeText(context, notificacao , Toast.LENGTH_SHORT).show();
			}else if(alarme.getDiaFrase() != calendario.get(Calendar.DAY_OF_MONTH)){
				// The check above compares only the day of month, so day 5 of one month and day 5
				// of the next count as the same day.
				alarme.setDiaFrase(calendario.get(Calendar.DAY_OF_MONTH));

				int colocacaoFrase;
				
				// Advances the position and wraps around. With 10 phrases, position 9 becomes 0
				// and position 3 becomes 4.
				if (alarme.getColocacaoFraseDia()+1 == totalFrase){
					colocacaoFrase = 0;
				}else {
					colocacaoFrase = alarme.getColocacaoFraseDia()+1;
				}
				
				alarme.setColocacaoFraseDia(colocacaoFrase);
				// The state is saved before the phrase is fetched and shown, so the stored day and
				// position already match the notification.
				AlarmeBO.atualizarAlarme(alarme, "", context);
				
				FraseVO frases = FraseBO.obterFrase(colocacaoFrase, context);
				String notificacao = context.getResources().getString(R.string.dodia_txt_titulo)+" \n"+frases.getTexto();
				
				CharSequence mensagem = frases.getTexto();
				this.criarNotificacao(context, context.getResources().getString(R.string.dodia_txt_titulo_ponto), context.getResources().getString(R.string.dodia_txt_titulo_ponto)+" - MotiVenc:", mensagem, colocacaoFrase);
				Toast.makeText(context, notificacao , Toast.LENGTH_SHORT).show();
			}
		}
	}

	
	protected void criarNotificacao(Context context, CharSequence mensagemBarraStatus,CharSequence titulo, CharSequence mensagem, int posicao){
		Log.i("TESTE 05-02", " CCC");
		NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification(R.drawable.ic_notificacao,
		                    mensagemBarraStatus, System.currentTimeMillis());
		
		Intent notificationIntent = new Intent(context, FraseActivity.class);
		
		// FraseActivity reads this to show the same phrase the notification carries.
		notificationIntent.putExtra("fraseBoot", posicao);
		
		// FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code ID_FRASE and replaces
		// its extras, so a tap opens the latest position.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, ID_FRASE,
		                    notificationIntent,
		                    PendingIntent.FLAG_UPDATE_CURRENT);
 
		// Keeps the notification from being removed by the clear-all action.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		
		notification.setLatestEventInfo(context, titulo, mensagem,
		                    pendingIntent); 
		
		// Array long = {tempo_sem_vibrar, tempo_vibrando_1, tempo_sem_vibrar(pausa), tempo_vibrando_2}
		notification.vibrate = new long[]{100, 50, 100};
		Uri som = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notification.sound = som;
		
		// Because the same id is reused, this replaces any phrase notification still on screen
		// instead of adding another.
		nm.notify(ID_FRASE, notification);
		Log.i("TESTE 05-02", "DDD");
	}
	
}
