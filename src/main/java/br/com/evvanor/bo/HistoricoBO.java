/*
 * Keeps the history record in tb_motivacaofrase_historico: last position, sound setting, tip,
 * language and the phrase total. When the table is missing, insercaoInicial and obterHistorico
 * both seed it with defaults (position 0, sound setting "não", tip 0) and publish the total to
 * OENAmbiente.totalFrases. Only insercaoInicial raises primeiroAcesso. Writes go through
 * atualizarHistorico, which drops and recreates the table before HistoricoDAO stores the record.
 */
package br.com.evvanor.bo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.dao.HistoricoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.HistoricoVO;

import java.util.List;

public class HistoricoBO {
	
	/**
	 * Raised by insercaoInicial when it creates and seeds the table; nothing in this class resets
	 * it.
	 */
	public static boolean primeiroAcesso = false;
	
	public static void insercaoInicial(int totalFrase, Context ctx) {
		 
		 
		 OENDataBase db = new OENDataBase(ctx); 
			
		SQLiteDatabase minhaConexao = db.openDB(ctx);
		    
		    if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_historico")){
		    	//realizar a criação das tabelas.
		    	new HistoricoDAO().criarTabela(ctx);
		    	//inserer a primeira posição e o idioma como padrão
	    		
		    	HistoricoVO historicoVO = new HistoricoVO();
	    		historicoVO.setUltimaPosicao(0);
	    		historicoVO.setUltimaConfigSom("não");
	    		historicoVO.setUltimaDica(0);
	    		historicoVO.setUltimaConfIdioma();
	    		// The stored total comes from the asset name list, not from totalFrase.
	    		historicoVO.setTotalFrase(FraseBO.obterTotalFrases(ctx));
	    		
	    		
	    		HistoricoBO.atualizarHistorico(historicoVO, null,ctx);
	    			    		
	    		OENAmbiente.totalFrases = historicoVO.getTotalFrase();
	    		primeiroAcesso = true;
		    }
		    
		minhaConexao.close();
		db.close();
	}
	public static HistoricoVO obterHistorico(Context ctx){
		
		HistoricoVO historicoVO = null;
		
		OENDataBase db = new OENDataBase(ctx); 
		
		SQLiteDatabase minhaConexao = db.openDB(ctx);
		
		if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_historico")){
			new HistoricoDAO().criarTabela(ctx);
	    	
	    	historicoVO = new HistoricoVO();
    		historicoVO.setUltimaPosicao(0);
    		historicoVO.setUltimaConfigSom("não");
    		historicoVO.setUltimaDica(0);
    		historicoVO.setUltimaConfIdioma();
    		historicoVO.setTotalFrase(FraseBO.obterTotalFrases(ctx));
    		
    		HistoricoBO.atualizarHistorico(historicoVO, null,ctx);
	    	
    		OENAmbiente.totalFrases = historicoVO.getTotalFrase();
	    	
	    }
		
		// Reads the first row and replaces its stored total with the current asset count, so a
		// changed asset list is reflected. Null is returned only when no row comes back.
		List<HistoricoVO> listaHistoricoVOs = new HistoricoDAO().selecionar(minhaConexao);
		minhaConexao.close();
		
		if (listaHistoricoVOs.size()!=0){
			historicoVO = listaHistoricoVOs.get(0);
			historicoVO.setTotalFrase(FraseBO.obterTotalFrases(ctx));
		}
		db.close();
		return historicoVO;
	}
	/**
	 * Dropping and recreating the table means the record written afterwards replaces any earlier
	 * rows. id is passed straight to HistoricoDAO.atualizar, and both seeding paths pass null.
	 */
	public static void atualizarHistorico(HistoricoVO historicoVO, String id, Context ctx){
		OENDataBase db = new OENDataBase(ctx); 
		
		SQLiteDatabase minhaConexao = db.openDB(ctx);
		
		OENDataBase oenDataBase = new OENDataBase(ctx);
		
		oenDataBase.deleteTable(minhaConexao, "tb_motivacaofrase_historico");
		
		minhaConexao.close();
		
		new HistoricoDAO().criarTabela(ctx);
		
		minhaConexao = db.openDB(ctx);
		
		HistoricoDAO historicoDAO = new HistoricoDAO();
		
		historicoDAO.atualizar(minhaConexao, id, historicoVO);
		
		minhaConexao.close();
		db.close();
	}
	public static boolean temTabela(SQLiteDatabase minhaConexao, OENDataBase db){
		boolean tem  = false;
			
		if (db.existeTabela(minhaConexao,"tb_motivacaofrase_historico")){
	    	tem = true;
	    }
					
		return tem;

	}
}
