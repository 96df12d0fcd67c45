package br.com.evvanor.bo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.boot.ReceptorBoot;
import br.com.evvanor.dao.AlarmeDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AlarmeVO;

import java.util.Calendar;
import java.util.List;

public class AlarmeBO {


	
	/**
	 * Se a tabela de alarme ainda não existe, cria a tabela com os valores iniciais
	 * e programa o alarme.
	 * 
	 * @param context
	 */
	public static void configuracaoInicial(Context context) {
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(context);
		SQLiteDatabase minhaConexao = db.openDB(context);
		
		// 1 - cria a tabela se ainda não existe
		if (!db.existeTabela(minhaConexao, "tb_motivacaofrase_alarme")) {
			// cria a tabela
			AlarmeDAO alarmeDAO = new AlarmeDAO();
			alarmeDAO.criarTabela(context);
			AlarmeVO alarme = new AlarmeVO();
			// Seeds 07:00 for both tip and phrase.
			alarme.setHoraDica(7);
			alarme.setHoraFrase(7);

			alarme.setMinutoDica(0);
			alarme.setMinutoFrase(0);

			alarme.setJaAlertouDica("n\u00e3o");
			alarme.setJaAlertouFrase("n\u00e3o");
			alarme.setDiaDica(0);
			alarme.setDiaFrase(0);

			alarme.setColocacaoDicaDia(-1); // para que comece com 0
			alarme.setColocacaoFraseDia(-1); // para que comece com 0
			
			// The row is stored before the alarm is scheduled. atualizarAlarme drops the table
			// created just above and creates it again.
			atualizarAlarme(alarme, "", context);

			// Programa o alarme
			programarAlarme(context, alarme);
		}

		// Desconecta
		minhaConexao.close();
		db.close();
	}
	
	/**
	 * Verifica se não virou o dia quando aparecer a splashscreen e atualiza a coluna
	 * COLOCACAO_FRASE_DIA
	 * 
	 * @param context
	 */
	public void alarmeSplash(Context context) {
		// Verificando se ainda não virou o dia
		Calendar calendario = Calendar.getInstance();
		AlarmeVO alarme = obterAlarme(context);
		int totalFrase = FraseBO.obterTotalFrases(context);

		// Compares only the day of month (1–31). The seeded 0 never matches, so the first splash
		// after setup always advances.
		if (alarme.getDiaFrase()!=calendario.get(Calendar.DATE)) {
			alarme.setDiaFrase(calendario.get(Calendar.DATE));
			
			// calcula qual colocação da frase 
			int colocacaoFrase;
			// Wraps to 0 at totalFrase. With 10 phrases, stored 9 becomes 0 and the seeded -1
			// becomes 0.
			if (alarme.getColocacaoFraseDia()+1 == totalFrase) {
				colocacaoFrase = 0;
			} else {
				colocacaoFrase = alarme.getColocacaoFraseDia()+1;
			}
			
			alarme.setColocacaoFraseDia(colocacaoFrase);
			
			atualizarAlarme(alarme,"",context);
		}
	}
	
	/**
	 * Retorna o alarme, criando a tabela com os valores iniciais se ainda não existe.
	 * 
	 * @param context
	 */
	public static AlarmeVO obterAlarme(Context context) {
		AlarmeVO alarme = null;

		// Cria a tabela com os valores iniciais e programa o alarme, se ainda não existe
		configuracaoInicial(context);

		// Cria a conexão
		OENDataBase db = new OENDataBase(context);
		SQLiteDatabase minhaConexao = db.openDB(context);

		AlarmeDAO alarmeDAO = new AlarmeDAO();
		List<AlarmeVO> listaAlarmeVOs = alarmeDAO.selecionar(minhaConexao);
		
		// Desconecta
		minhaConexao.close();
		// Only the first row is used.
		if (listaAlarmeVOs.size()!=0) {
			alarme = listaAlarmeVOs.get(0);
		}

		// disconnect
		db.close();

		return alarme;
	}  
	
	/**
	 * Recria a tabela de alarme e insere o alarme informado.
	 * 
	 * @param alarmeVO
	 * @param id
	 * @param context
	 */
	public static void atualizarAlarme(AlarmeVO alarmeVO, String id, Context context) {
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(context);
		SQLiteDatabase minhaConexao = db.openDB(context);
		
		// 1 - Deleta Tabela
		OENDataBase dbDeletar = new OENDataBase(context);
		dbDeletar.deleteTable(minhaConexao, "tb_motivacaofrase_alarme");
		
		// 2 - Desconecta
		minhaConexao.close();
		
		// 3 - criar a tabela
		AlarmeDAO alarmeCriarTabelaDAO = new AlarmeDAO();
		alarmeCriarTabelaDAO.criarTabela(context);
		
		// 4 - Cria a conexão
		minhaConexao = db.openDB(context);
		
		// 5 - insere
		AlarmeDAO alarmeDAO = new AlarmeDAO();
		alarmeDAO.atualizar(minhaConexao, id, alarmeVO);

		// Desconecta
		minhaConexao.close();
		db.close();		
	}
	
	

	/**
	 * Programa (configura) o alarme para a frase de motivação.
	 * @param context
	 */
	public static void programarAlarme(Context context, AlarmeVO alarmeVO){

		// Any exception while scheduling is caught and dropped, so callers get no sign of failure.
		try {
			ReceptorBoot.configurarAlarmeFrase(context, alarmeVO);
		} catch (Exception e) {
			

		}
	}



}
