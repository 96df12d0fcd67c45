package br.com.evvanor.bo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import br.com.evvanor.act.R;
import br.com.evvanor.dao.AvaliacaoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AvaliacaoVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AvaliacaoBO {


	public static String mensagem = "";
	public static boolean primeiroAcesso = false;

	/**
	 * Cria a tabela de avaliação com os valores iniciais, se ainda não existe.
	 * 
	 * @param context
	 */
	public static void insercaoInicial(Context context) {
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(context);
		SQLiteDatabase minhaConexao = db.openDB(context);
		
		// 1 - cria a tabela se ainda não existe
		if (!db.existeTabela(minhaConexao, "tb_motivacaofrase_avaliacao")) {
			// cria a tabela
			AvaliacaoDAO avaliacaoDAO = new AvaliacaoDAO();
			avaliacaoDAO.criarTabela(context);
			AvaliacaoVO avaliacao = new AvaliacaoVO();
			
			avaliacao.setDiaAvaliacao(0);
			avaliacao.setJaAvaliei("n\u00e3o");
			
			new AvaliacaoDAO().atualizar(minhaConexao, null, avaliacao);
		}

		// Desconecta
		minhaConexao.close();
		db.close();
	}
	
	
	/**
	 * Verifica se o usuário quer dar uma avaliação ao aplicativo.
	 * 
	 * @param context
	 */
	public static void avaliar(final Context context) {
		// substring(6) keeps the two day digits of yyyyMMdd, so "07" parses to 7. If parsing
		// fails, the day stays 0, which is not in the list below, so no prompt.
		String dataAtual = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int diaHoje = 0;
		try {
			diaHoje = Integer.parseInt(dataAtual.substring(6));
		} catch (Exception e) {}
		
		// Dias que vai exibir a mensagem de avaliação do aplicativo
		if (diaHoje==29 || 
				diaHoje==31 ||
				diaHoje==2 ||
				diaHoje==3 ||
				diaHoje==11 ||
				diaHoje==19 ||
				diaHoje==21 ||
				diaHoje==23 ||
				diaHoje==24
				) {

			// 0 - Cria a conexão
			OENDataBase db = new OENDataBase(context);
			SQLiteDatabase minhaConexao = db.openDB(context);
		
			// 1 - cria a tabela se ainda não existe
			if (!db.existeTabela(minhaConexao, "tb_motivacaofrase_avaliacao")) {
				// cria a tabela
				AvaliacaoDAO avaliacaoDAO = new AvaliacaoDAO();
				avaliacaoDAO.criarTabela(context);
				AvaliacaoVO avaliacao = new AvaliacaoVO();
				
				avaliacao.setDiaAvaliacao(0);
				avaliacao.setJaAvaliei("n\u00e3o");
				
				new AvaliacaoDAO().atualizar(minhaConexao, null, avaliacao);
			}
	
			// 2 - Seleciona
			AvaliacaoDAO avaliacaoDAO = new AvaliacaoDAO();
			AvaliacaoVO avaliacaoVO = avaliacaoDAO.selecionar(minhaConexao);
			
			// 2.1 - Descarta se o usuário já avaliou 
			// 2.2 - Descarta se ainda não virou o dia
			if (avaliacaoVO.getJaAvaliei().equals("n\u00e3o") && avaliacaoVO.getDiaAvaliacao() != diaHoje) {
				AvaliacaoBO.mensagemAvaliar(context,avaliacaoVO);
			}
			
			// desconecta
			minhaConexao.close();
			db.close();
		}
	}
	

	/**
	 * Chama um dialog para usuário optar por avaliar ou não avaliar
	 * 
	 * @param context
	 * @param avaliacaoVO 
	 */
	public static void mensagemAvaliar(final Context context, final AvaliacaoVO avaliacaoVO) {
		// The context must be an Activity, because an AlertDialog needs a window token.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		View alertView = inflater.inflate(R.layout.alerta_avaliacao, null);	
		builder.setView(alertView);

		builder.setTitle(context.getResources().getString(R.string.avaliacao_deseja_avaliar));

		builder.setPositiveButton(context.getResources().getString(R.string.quest_sim), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			    Uri uri = Uri.parse("market://details?id=br.com.evvanor.act");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    
			    
			    // Without this check, startActivity would throw ActivityNotFoundException on
			    // devices with no store app to handle market: URIs.
			    if (isAvailable(context,goToMarket)) {
				    context.startActivity(goToMarket);
			    } else {
			 		// Caso não tenha a loja, abre a página web do aplicativo
			   	        uri = Uri.parse("https://play.google.com/store/apps/details?id=br.com.evvanor.act");
			   	        goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			   	        context.startActivity(goToMarket);	 		
			    }
			    avaliacaoVO.setJaAvaliei("sim");
				Date d = new Date();
				// getDay() is the day of week (0 for Sunday through 6), not the day of month. The
				// stored day is only read while the flag is "não", and this branch sets "sim".
				int day = d.getDay();
				
				avaliacaoVO.setDiaAvaliacao(day);
				
				atualizarAvaliacao(avaliacaoVO,context);
			}
		});
		
		builder.setNegativeButton(context.getResources().getString(R.string.quest_nao), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				String dataAtual = new SimpleDateFormat("yyyyMMdd").format(new Date());
				int diaHoje = 0;
				try {
					diaHoje = Integer.parseInt(dataAtual.substring(6));
				} catch (Exception e) {}
				avaliacaoVO.setJaAvaliei("n\u00e3o");
				// Stores today's day of month, so the next prompt needs another day from the list.
				avaliacaoVO.setDiaAvaliacao(diaHoje);
				
				atualizarAvaliacao(avaliacaoVO,context);
			}
		});
		builder.show();
	}
	
	
	
	/**
	 * Returns true when at least one activity matches with MATCH_DEFAULT_ONLY, the same set that
	 * startActivity uses for implicit intents.
	 */
	public static boolean isAvailable(Context ctx, Intent intent) {
	    final PackageManager packageManager = ctx.getPackageManager();
	    List<ResolveInfo> list =
	            packageManager.queryIntentActivities(intent,
	                    PackageManager.MATCH_DEFAULT_ONLY);
	    return list.size() > 0;
	}
	
	/**
	 * Atualiza a avaliação.
	 * 
	 * @param avaliacaoVO
	 * @param ctx
	 */
	public static void atualizarAvaliacao(AvaliacaoVO avaliacaoVO, Context ctx) {
		// 0 - Cria a conexão
		OENDataBase db = new OENDataBase(ctx);
		SQLiteDatabase minhaConexao = db.openDB(ctx);
		
		// 1 - Deleta Tabela
		OENDataBase dbDeletar = new OENDataBase(ctx);
		dbDeletar.deleteTable(minhaConexao, "tb_motivacaofrase_avaliacao");
		
		// 2 - Desconecta
		minhaConexao.close();
		
		// 3 - criar a tabela
		new AvaliacaoDAO().criarTabela(ctx);
		
		// 4 - Cria a conexão
		minhaConexao = db.openDB(ctx);
		
		// 5 - insere
		new AvaliacaoDAO().atualizar(minhaConexao, null, avaliacaoVO);
		
		// 6 - Descontecta
		minhaConexao.close();
		db.close();		
	}


}
