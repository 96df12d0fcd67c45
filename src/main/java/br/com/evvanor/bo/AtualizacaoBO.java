package br.com.evvanor.bo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.act.SplashActivity;
import br.com.evvanor.dao.AtualizacaoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AtualizacaoVO;

public class AtualizacaoBO {

	public static String mensagem = "";
	public static boolean primeiroAcesso = false;
		
	/**
	 * Se a tabela de atualização ainda não existe, cria a tabela com a versão atual
	 * e remove as tabelas de frases e de histórico.
	 * 
	 * @param context
	 */
	public static void insercaoInicial(Context context) {
		
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(context);
		SQLiteDatabase minhaConexao = db.openDB(context);

		// 2 - cria a tabela se ainda não existe
		if (!db.existeTabela(minhaConexao, "tb_motivacaofrase_atualizacao_03")) {
			// cria a tabela
			AtualizacaoDAO atualizacaoDAO = new AtualizacaoDAO();
			atualizacaoDAO.criarTabela(context);
			AtualizacaoVO ultimaAtualizacao = new AtualizacaoVO();
			
			// Stays 0 if the package lookup fails, and "0" is stored.
			int versao = 0;
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versao = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			ultimaAtualizacao.setUltimaVersao(versao+"");
			
			new AtualizacaoDAO().atualizar(minhaConexao,  "", ultimaAtualizacao);
			
			// Remove todas as tabelas desse sistema
			deletarTodasTabelas(minhaConexao, db);
			
			// Set only here and never reset, so it stays true for the rest of the process.
			primeiroAcesso = true;
		}

		// Desconectando
		minhaConexao.close();
		db.close();
	}
	
	/**
	 * Recria a tabela de atualização e insere a atualização informada.
	 * 
	 * @param atualizacao
	 * @param id
	 * @param ctx
	 */
	public static void atualizarAtualizacao(AtualizacaoVO atualizacao, String id, Context ctx) {
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(ctx);
		SQLiteDatabase minhaConexao = db.openDB(ctx);

		// 1 - Deleta Tabela
		OENDataBase dbDeletar = new OENDataBase(ctx);
		dbDeletar.deleteTable(minhaConexao, "tb_motivacaofrase_atualizacao_03");
		
		// 2 - Desconecta
		minhaConexao.close();
		
		// 3 - criar a tabela
		new AtualizacaoDAO().criarTabela(ctx);
		
		// 4 - Cria a conexão
		minhaConexao = db.openDB(ctx);
		
		// 5 - insere
		new AtualizacaoDAO().atualizar(minhaConexao, id, atualizacao);
		
		// 6 - Descontecta
		minhaConexao.close();
		db.close();		
	}

	/**
	 * Remove as tabelas de frases e de histórico para atualização
	 * 
	 * @param minhaConexao
	 * @param db
	 */
	private static void deletarTodasTabelas(SQLiteDatabase minhaConexao, OENDataBase db) {
		// Tabela de frases
		if (FraseBO.temTabela(minhaConexao, db)) {
			db.deleteTable(minhaConexao, "tb_motivacaofrase_frase");
			mensagem = "Atualizando banco de frases...";
			SplashActivity.loadTask.progressUpdateMessage(mensagem);
		}
		if (HistoricoBO.temTabela(minhaConexao,db)) {
			db.deleteTable(minhaConexao, "tb_motivacaofrase_historico");
			mensagem = "Atualizando banco de frases...";
			SplashActivity.loadTask.progressUpdateMessage(mensagem);
		}
	}

}
