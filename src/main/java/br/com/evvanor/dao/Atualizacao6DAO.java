/*
 * Keeps version strings in the single-column table tb_motivacaofrase_atualizacao_6 and maps its
 * rows to AtualizacaoVO objects. criarTabela creates the table on a database it opens and closes
 * itself. atualizar and both selecionar overloads take a database already opened by the caller. A
 * null or empty id makes atualizar insert, and any other id makes it update. selecionar reads
 * either all rows or only the row with a given _id.
 */
package br.com.evvanor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AtualizacaoVO;

import java.util.ArrayList;
import java.util.List;

public class Atualizacao6DAO {

	public static final String NOME_TABELA = "tb_motivacaofrase_atualizacao_6";
	
	private static final String SCRIPT_DATABASE_CREATE = 	 "create table " + NOME_TABELA + " ("+
	   "_id integer primary key autoincrement, ultimaVersao varchar);";
												   
	private String[] colunas = new String[] {"_id", "ultimaVersao"};

	
	public void criarTabela(Context ctx){ 
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		// Closing in finally releases the database even if the create statement fails, such as
		// when the table is already there.
		try {
			db.execSQL(SCRIPT_DATABASE_CREATE);
		} finally {
			db.close();
		}
	}
	
	public long atualizar(SQLiteDatabase db, String id, AtualizacaoVO atualizacaoVO)	{
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("ultimaVersao",atualizacaoVO.getUltimaVersao());
		
		// Inserting returns the new row id, or -1 if SQLite refuses the row. Updating returns the
		// number of rows whose _id matched, which can be 0.
		return((id==null) || (id.equals(""))) ?
				db.insert(NOME_TABELA, "", initialValues) :
				db.update(NOME_TABELA, initialValues, "_id=?", new String[] { id });
	}	
	
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor c = null;
		// Query errors are caught and discarded, leaving the method to return null.
		try {
			c = db.query(NOME_TABELA, colunas, null, null, null, null, null);
			
		} catch (SQLException e) {
		}
		return c;
	}	
	
	public Cursor getCursor(SQLiteDatabase db, int id) {
		Cursor c = null;
		try {
			c = db.query(NOME_TABELA, colunas, "_id=?", new String[] { id + "" }, null, null, null);
		} catch (SQLException e) {
		}
		return c;
	}
	
	/**
	 * Because the filter is on the primary key, the result has at most one element. It is null
	 * when nothing matches, and the cursor is closed either way.
	 */
	public List<AtualizacaoVO> selecionar(SQLiteDatabase db, int id) {
		Cursor c = getCursor(db, id);
		List<AtualizacaoVO> atualizacoes = null;
		if (c.getCount() > 0) {
			atualizacoes = new ArrayList<AtualizacaoVO>();
			if (c.moveToFirst()) {
				int idx_id				 		= c.getColumnIndex("_id");
				int idxUltimaVersao				= c.getColumnIndex("ultimaVersao");
				
				do {
					AtualizacaoVO atualizacaoVO = new AtualizacaoVO();
					
					atualizacaoVO.setId(c.getInt(idx_id));
					atualizacaoVO.setUltimaVersao(c.getString(idxUltimaVersao));
					atualizacoes.add(atualizacaoVO);

				} while (c.moveToNext());
			}
		}
		c.close();
		return atualizacoes;
	}
	
	/**
	 * Reads every row in query order and returns null when there are none.
	 */
	public List<AtualizacaoVO> selecionar(SQLiteDatabase db) {
		Cursor c = getCursor(db);
		List<AtualizacaoVO> atualizacoes = null;
		if (c.getCount() > 0) {
			atualizacoes = new ArrayList<AtualizacaoVO>();
			if (c.moveToFirst()) {
				int idx_id				 		= c.getColumnIndex("_id");
				int idxUltimaVersao				= c.getColumnIndex("ultimaVersao");
				
				do {
					AtualizacaoVO atualizacaoVO = new AtualizacaoVO();
					
					atualizacaoVO.setId(c.getInt(idx_id));
					atualizacaoVO.setUltimaVersao(c.getString(idxUltimaVersao));
					
					atualizacoes.add(atualizacaoVO);

				} while (c.moveToNext());
			}
		}
		c.close();
		return atualizacoes;

	}
}
