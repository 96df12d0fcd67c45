/*
 * Keeps an evaluation record in the tb_motivacaofrase_avaliacao SQLite table, with a text column
 * jaavaliei and an integer column dia per row. criarTabela creates the table on a connection it
 * opens and closes itself. atualizar, getCursor and selecionar work on a SQLiteDatabase that the
 * caller opened and still owns. selecionar builds on getCursor and reads only the first row, so
 * the class treats the table as holding a single record.
 */
package br.com.evvanor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AvaliacaoVO;

public class AvaliacaoDAO {

	public final static String NOME_TABELA = "tb_motivacaofrase_avaliacao";

	private static final String SCRIPT_DATABASE_CREATE = "create table "
			+ AvaliacaoDAO.NOME_TABELA + " (" + "_id"
			+ " integer primary key autoincrement, " + "jaavaliei"
			+ " varchar, " + "dia" + " integer" + ");";

	/**
	 * Column names shared by the projection and the ContentValues keys; index 0 is the key that
	 * WHERE clauses match against.
	 */
	private String[] colunas = new String[3];

	public AvaliacaoDAO() {
		this.colunas[0] = "_id";
		this.colunas[1] = "jaavaliei";
		this.colunas[2] = "dia";
	}

	public void criarTabela(Context ctx) {
		OENDataBase dadosOpenHelper = new OENDataBase(ctx);
		SQLiteDatabase db = dadosOpenHelper.openDB(ctx);
		// The script has no IF NOT EXISTS, so running it when the table already exists makes
		// SQLite throw.
		db.execSQL(AvaliacaoDAO.SCRIPT_DATABASE_CREATE);
		db.close();
	}

	/**
	 * Atualizar avaliação (insere quando não há id)
	 * 
	 * @param db
	 * @param id
	 * @param avaliacaoVO
	 * @return
	 */
	public long atualizar(SQLiteDatabase db, String id, AvaliacaoVO avaliacaoVO) {

		ContentValues values = new ContentValues();

		values.put(this.colunas[1], avaliacaoVO.getJaAvaliei());
		values.put(this.colunas[2], avaliacaoVO.getDiaAvaliacao());

		// A null or empty id means no row exists yet, so insert returns the new row id or -1.
		// Otherwise update returns how many rows had _id equal to id, for example 1 for an
		// existing row and 0 for an unknown one.
		if (id == null || id.equals("")) {
			return db.insert(AvaliacaoDAO.NOME_TABELA, "", values);
		}
		return db.update(AvaliacaoDAO.NOME_TABELA, values, this.colunas[0]
				+ "=?", new String[] { id });
	}

	/**
	 * Retorna o cursor para todas as avaliações
	 * 
	 * @param db
	 * @return
	 */
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query(AvaliacaoDAO.NOME_TABELA, this.colunas, null,
					null, null, null, null);

		} catch (SQLException e) {

		}
		// Null when the query throws SQLException, because the exception is swallowed.
		return cursor;
	}

	/**
	 * Retorna o cursor para a avaliação com o id dado
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public Cursor getCursor(SQLiteDatabase db, int id) {
		Cursor cursor = null;
		try {
			cursor = db.query(AvaliacaoDAO.NOME_TABELA, this.colunas,
					this.colunas[0] + "=?",
					new String[]{id + ""}, null, null, null);
		} catch (SQLException e) {

		}
		return cursor;
	}

	/**
	 * Retorna a primeira avaliação
	 * 
	 * @param db
	 * @return
	 */
	public AvaliacaoVO selecionar(SQLiteDatabase db) {

		Cursor c = getCursor(db);

		// With no rows, the caller gets this fresh object with its default field values rather
		// than null.
		AvaliacaoVO avaliacaoVO = new AvaliacaoVO();

		if (c.getCount() > 0) {

			if (c.moveToFirst()) {
				int idx_id = c.getColumnIndex(this.colunas[0]);
				int idxJaavaliei = c.getColumnIndex(this.colunas[1]);
				int idxDia = c.getColumnIndex(this.colunas[2]);
				avaliacaoVO.setId(c.getInt(idx_id));
				avaliacaoVO.setJaAvaliei(c.getString(idxJaavaliei));
				avaliacaoVO.setDiaAvaliacao(c.getInt(idxDia));
			}
		}
		c.close();
		return avaliacaoVO;
	}

}
