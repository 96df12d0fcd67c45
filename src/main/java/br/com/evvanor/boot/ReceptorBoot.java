package br.com.evvanor.boot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.vo.AlarmeVO;

import java.util.Calendar;

/**
 * AlarmManager alarms do not survive a reboot, so this receiver schedules the phrase alarm again
 * from the saved settings.
 */
public class ReceptorBoot extends BroadcastReceiver{
	/**
	 * Must match in configurarAlarmeFrase and obterIntentPendente, or cancel will not find the
	 * scheduled alarm.
	 */
	private static final int CODIGO_FRASE = 5;
	
	@Override
	/**
	 * Reprograma o alarme diário da frase a partir do alarme salvo.
	 */
	public void onReceive(Context context, Intent intent) {
		AlarmeVO alarmeVO = AlarmeBO.obterAlarme(context);
		
		//programando alarme frase
		configurarAlarmeFrase(context, alarmeVO);
	}
	
	public static void configSplash(){}
	
	/***
	 * Metodo respónsavel por configurar o alarme diário que apresenta a notificação da frase;
	 */
	public static void configurarAlarmeFrase(Context contexto, AlarmeVO alarme){
		//Define a hora em que o alarme será executado
		Calendar calendar = Calendar.getInstance(); //TODAY

		// If today's hour and minute have already passed, the first trigger time is in the past
		// and AlarmManager fires it at once, then every day after.
		calendar.set(Calendar.HOUR_OF_DAY, alarme.getHoraFrase());
		calendar.set(Calendar.MINUTE, alarme.getMinutoFrase());
		calendar.set(Calendar.SECOND, 0);
		Log.i("PASSSEI", "Programei alarme frase -- " + alarme.getHoraFrase()+"horas - " + alarme.getMinutoFrase()+"minutos");
		
		Intent myIntent = new Intent(contexto, ReceptorAlarmeFrase.class);
		myIntent.putExtra("tipo", "frase"); //passando a action do alarme;
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this code, so a reschedule
		// never keeps stale extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(contexto, CODIGO_FRASE, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		AlarmManager alarmManager = (AlarmManager)contexto.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent); //Aqui ele passa o intent pendente e o alarme irá usa-lo
		Log.i("PASSSEI", "Programei alarme frase");
	}

	/**
	 * Método usado para desativar as notificações dos alarmes;
	 * Nota: O alarme recebe o pendingIntent como parâmetro;
	 */
	public static void cancelarAlarme(Context contexto) {
		AlarmManager gerenciador = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
		PendingIntent intentPendente = obterIntentPendente(contexto);
		gerenciador.cancel(intentPendente);
	}

	/**
	 * Criando o pendingIntent que identifica o alarme da frase para cancelá-lo;
	 */
	private static PendingIntent obterIntentPendente(Context contexto) {
		Intent intent = new Intent(contexto, ReceptorAlarmeFrase.class);
		// PendingIntent matching ignores extras, so this intent matches the scheduled "frase" one
		// despite the different "tipo".
		intent.putExtra("tipo", "cancelar"); //passando a action do alarme;
		return PendingIntent.getBroadcast(contexto, CODIGO_FRASE, intent, 0);
	}
}
