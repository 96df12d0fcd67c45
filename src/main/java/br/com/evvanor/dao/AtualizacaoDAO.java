/*
 * Reads and writes version strings in the single-column table tb_motivacaofrase_atualizacao_03 and
 * maps them to AtualizacaoVO objects. criarTabela creates the table on a database it opens and
 * closes itself, and it has to run before the other methods touch the table. Those methods use a
 * database passed in by the caller. atualizar inserts or updates by id, and the two selecionar
 * overloads read all rows or only the row with one _id.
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

public class AtualizacaoDAO {

	public static final String NOME_TABELA = "tb_motivacaofrase_atualizacao_03";
	
	/**
	 * No existence check in the statement, so running criarTabela a second time makes execSQL
	 * throw an SQLException.
	 */
	private static final String SCRIPT_DATABASE_CREATE = 	 "create table " + NOME_TABELA + " ("+
	   "_id integer primary key autoincrement, ultimaVersao varchar);";
												   
	private String[] colunas = new String[] {"_id", "ultimaVersao"};

	
	public void criarTabela(Context ctx){ 
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		db.execSQL(SCRIPT_DATABASE_CREATE);
		db.close();
	}
	
	public long atualizar(SQLiteDatabase db, String id, AtualizacaoVO atualizacaoVO)	{
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("ultimaVersao",atualizacaoVO.getUltimaVersao());
		
		// An empty or null id adds a row and yields its row id, or -1 on failure. Any other id
		// rewrites ultimaVersao on the matching row and yields how many rows changed.
		return((id==null) || (id.equals(""))) ?
				db.insert(NOME_TABELA, "", initialValues) :
				db.update(NOME_TABELA, initialValues, "_id=?", new String[] { id });
	}	
	
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor c = null;
		// An SQLException is caught silently and leads to a null return.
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
	 * The _id filter means at most one AtualizacaoVO is returned, and the result is null when the
	 * id is absent. The cursor is closed before returning.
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
	 * Converts every row. It gives back null instead of an empty list when the table holds no
	 * rows.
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
