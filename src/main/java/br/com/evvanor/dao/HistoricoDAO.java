/*
 * Keeps records in tb_motivacaofrase_historico, with ultimaPosicao, ultimaDica and
 * ultimaConfIdioma as integers and ultimaConfigSom as text. criarTabela creates the table on a
 * connection it opens and closes even on failure. atualizar and selecionar use a database handle
 * owned by the caller. atualizar inserts when no id is given and otherwise updates that row, and
 * selecionar returns every row as a list of HistoricoVO.
 */
package br.com.evvanor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.HistoricoVO;

import java.util.ArrayList;
import java.util.List;

public class HistoricoDAO {

	public final static String NOME_TABELA = "tb_motivacaofrase_historico";

	private static final String SCRIPT_DATABASE_CREATE = "create table "
			+ HistoricoDAO.NOME_TABELA + " (" + "_id"
			+ " integer primary key autoincrement, " + "ultimaPosicao"
			+ " integer, " + "ultimaConfIdioma" + " integer, " + "ultimaDica"
			+ " integer, " + "ultimaConfigSom" + " varchar" + ");";

	/**
	 * Column names: index 0 is the key for WHERE clauses, and reads find the other columns by
	 * name.
	 */
	private String[] colunas = new String[5];

	public HistoricoDAO() {
		this.colunas[0] = "_id";
		this.colunas[1] = "ultimaDica";
		this.colunas[2] = "ultimaPosicao";
		this.colunas[3] = "ultimaConfigSom";
		this.colunas[4] = "ultimaConfIdioma";
	}

	public void criarTabela(Context ctx) {
		OENDataBase dadosOpenHelper = new OENDataBase(ctx);
		SQLiteDatabase db = dadosOpenHelper.openDB(ctx);
		// The finally block closes the handle even when execSQL throws, for example because the
		// table already exists.
		try {
			db.execSQL(HistoricoDAO.SCRIPT_DATABASE_CREATE);
		} finally {
			db.close();
		}
	}

	/**
	 * Atualizar histórico (insere quando não há id)
	 * 
	 * @param db
	 * @param id
	 * @param historico
	 * @return
	 */
	public long atualizar(SQLiteDatabase db, String id, HistoricoVO historico) {

		ContentValues values = new ContentValues();

		values.put(this.colunas[2], historico.getUltimaPosicao());
		values.put(this.colunas[3], historico.getUltimaConfigSom());
		values.put(this.colunas[1], historico.getUltimaDica());
		values.put(this.colunas[4], historico.getUltimaConfIdioma());

		// A null or empty id inserts and returns the new row id, or -1 on failure, so repeated
		// calls without an id add a new row each time. Otherwise the method returns the rows
		// updated, which is 0 for an unknown id.
		if (id == null || id.equals("")) {
			return db.insert(HistoricoDAO.NOME_TABELA, "", values);
		}
		return db.update(HistoricoDAO.NOME_TABELA, values, this.colunas[0]
				+ "=?", new String[] { id });
	}

	/**
	 * Retorna o cursor para todo o histórico
	 * 
	 * @param db
	 * @return
	 */
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query(HistoricoDAO.NOME_TABELA, this.colunas, null,
					null, null, null, null);

		} catch (SQLException e) {

		}
		// Null when the query throws SQLException, because the exception is swallowed.
		return cursor;
	}

	/**
	 * Retorna todo o histórico
	 * 
	 * @param db
	 * @return
	 */
	public List<HistoricoVO> selecionar(SQLiteDatabase db) {

		Cursor c = getCursor(db);

		// Starts as an empty list, so an empty table yields an empty list rather than null.
		List<HistoricoVO> historico = new ArrayList<HistoricoVO>();

		if (c.getCount() > 0) {

			if (c.moveToFirst()) {
				int idxUltimaPosicao = c.getColumnIndex(this.colunas[2]);
				int idxUltimaConfigSom = c.getColumnIndex(this.colunas[3]);
				int idxUltimaDica = c.getColumnIndex(this.colunas[1]);
				int idxUltimaConfIdioma = c.getColumnIndex(this.colunas[4]);
				// getCursor fetches _id, but it is not copied here, so the VOs carry no row id for
				// a later atualizar.
				do {
					HistoricoVO historicoVO = new HistoricoVO();
					historicoVO.setUltimaConfigSom(c
							.getString(idxUltimaConfigSom));
					historicoVO.setUltimaPosicao(c.getInt(idxUltimaPosicao));
					historicoVO.setUltimaDica(c.getInt(idxUltimaDica));
					historicoVO
							.setUltimaConfIdioma(c.getInt(idxUltimaConfIdioma));
					historico.add(historicoVO);
				} while (c.moveToNext());
			}
		}
		c.close();
		return historico;
	}

}
