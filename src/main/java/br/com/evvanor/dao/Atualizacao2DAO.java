/*
 * Stores and reads version strings in the single-column table tb_motivacaofrase_atualizacao_6.
 * Atualizacao6DAO names the same table, so both classes read and write the same rows. criarTabela
 * opens and closes its own database, while the other methods use one the caller has already
 * opened. atualizar inserts or updates by id, and the two selecionar overloads turn every row, or
 * the row with one _id, into AtualizacaoVO lists.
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

public class Atualizacao2DAO {

	public static final String NOME_TABELA = "tb_motivacaofrase_atualizacao_6";
	
	private static final String SCRIPT_DATABASE_CREATE = 	 "create table " + NOME_TABELA + " ("+
	   "_id integer primary key autoincrement, ultimaVersao varchar);";
												   
	private String[] colunas = new String[] {"_id", "ultimaVersao"};

	
	public void criarTabela(Context ctx){ 
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		// The finally block closes the database even when execSQL throws, for example because the
		// table already exists.
		try {
			db.execSQL(SCRIPT_DATABASE_CREATE);
		} finally {
			db.close();
		}
	}
	
	public long atualizar(SQLiteDatabase db, String id, AtualizacaoVO atualizacaoVO)	{
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("ultimaVersao",atualizacaoVO.getUltimaVersao());
		
		// A null or empty id inserts and returns the new row id, or -1 on failure. Otherwise it
		// updates the row with that _id and returns the count of changed rows.
		return((id==null) || (id.equals(""))) ?
				db.insert(NOME_TABELA, "", initialValues) :
				db.update(NOME_TABELA, initialValues, "_id=?", new String[] { id });
	}	
	
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor c = null;
		// A failed query is swallowed, and null is returned.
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
	 * Filters on _id, so the list holds at most one entry, and it is null when no row matches. The
	 * cursor is closed before returning.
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
	 * Same mapping over every row in the table. It returns null, not an empty list, when the table
	 * is empty.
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
