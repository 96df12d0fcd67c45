/*
 * Stores text records in tb_motivacaofrase_frase, one row each, with a text and a link in each of
 * four language columns, an author, a background colour and an integer position. criarTabela
 * creates the table on a connection it opens and closes itself; every other method takes a
 * SQLiteDatabase owned by the caller. inserir and atualizar write the same eleven columns, and the
 * select methods map rows from getCursor back to FraseVO. deletar and isFrase choose which text
 * column to match against frase.getTextoDefault() from the device's default Locale.
 */
package br.com.evvanor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.FraseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FraseDAO {

	public final static String NOME_TABELA = "tb_motivacaofrase_frase";

	private static final String SCRIPT_DATABASE_CREATE = "create table "
			+ FraseDAO.NOME_TABELA + " (" + "_id"
			+ " integer primary key autoincrement, " + "textoPorB"
			+ " varchar, " + "textoPorP" + " varchar, " + "textoIng"
			+ " varchar, " + "textoEsp" + " varchar, " + "cor_fundo"
			+ " varchar, " + "posicao" + " integer, " + "urlPorB" + " varchar, "
			+ "urlPorP" + " varchar, " + "urlIng" + " varchar, " + "urlEsp"
			+ " varchar, " + "autor" + " varchar" + ");";

	/**
	 * Fixed index layout used by every method: 0 is _id, 1 to 4 are texts, 5 is colour, 6 to 9 are
	 * links, 10 is posicao and 11 is autor. This order differs from the CREATE script, which is
	 * harmless for reads because they look columns up by name. Writes and WHERE clauses do depend
	 * on these indices, so moving a slot means checking every method.
	 */
	private String[] colunas = new String[12];

	public FraseDAO() {
		this.colunas[0] = "_id";
		this.colunas[1] = "textoPorB";
		this.colunas[2] = "textoPorP";
		this.colunas[3] = "textoIng";
		this.colunas[4] = "textoEsp";
		this.colunas[5] = "cor_fundo";
		this.colunas[6] = "urlPorB";
		this.colunas[7] = "urlPorP";
		this.colunas[8] = "urlIng";
		this.colunas[9] = "urlEsp";
		this.colunas[10] = "posicao";
		this.colunas[11] = "autor";
	}

	public void criarTabela(Context ctx) {
		OENDataBase dadosOpenHelper = new OENDataBase(ctx);
		SQLiteDatabase db = dadosOpenHelper.openDB(ctx);
		// The script has no IF NOT EXISTS, so a second call fails with SQLException once the table
		// exists.
		db.execSQL(FraseDAO.SCRIPT_DATABASE_CREATE);
		db.close();
	}

	/**
	 * Atualizar frase
	 * 
	 * @param db
	 * @param frase
	 * @return
	 */
	public long atualizar(SQLiteDatabase db, FraseVO frase) {

		ContentValues values = new ContentValues();

		values.put(this.colunas[2], frase.getTextoPorP());
		values.put(this.colunas[1], frase.getTextoPorB());
		values.put(this.colunas[4], frase.getTextoEsp());
		values.put(this.colunas[3], frase.getTextoIng());
		values.put(this.colunas[5], frase.getCorFundo());
		values.put(this.colunas[10], frase.getPosicao());
		values.put(this.colunas[11], frase.getAutor());
		values.put(this.colunas[6], frase.getUrlPorB());
		values.put(this.colunas[7], frase.getUrlPorP());
		values.put(this.colunas[8], frase.getUrlIng());
		values.put(this.colunas[9], frase.getUrlEsp());

		// Returns the number of rows changed. The id becomes text for the placeholder, so an id
		// that matches no row gives 0 and nothing is written.
		return db.update(FraseDAO.NOME_TABELA, values, this.colunas[0] + "=?",
				new String[] { frase.getId() + "" });
	}

	/**
	 * insert frase
	 * 
	 * @param db
	 * @param frase
	 * @return
	 */
	public long inserir(SQLiteDatabase db, FraseVO frase) {

		// Writes the same eleven columns as atualizar; _id is left out so SQLite assigns it.
		ContentValues values = new ContentValues();

		values.put(this.colunas[2], frase.getTextoPorP());
		values.put(this.colunas[1], frase.getTextoPorB());
		values.put(this.colunas[4], frase.getTextoEsp());
		values.put(this.colunas[3], frase.getTextoIng());
		values.put(this.colunas[5], frase.getCorFundo());
		values.put(this.colunas[10], frase.getPosicao());
		values.put(this.colunas[11], frase.getAutor());
		values.put(this.colunas[6], frase.getUrlPorB());
		values.put(this.colunas[7], frase.getUrlPorP());
		values.put(this.colunas[8], frase.getUrlIng());
		values.put(this.colunas[9], frase.getUrlEsp());
		// Returns the new row id, or -1 when the insert fails. The empty nullColumnHack does not
		// matter here because values always holds eleven keys.
		return db.insert(FraseDAO.NOME_TABELA, "", values);
	}

	/**
	 * deletar frase
	 * 
	 * @param db
	 * @param frase
	 * @return
	 */
	public long deletar(SQLiteDatabase db, FraseVO frase) {

		// Both forms are needed. toString gives language plus country (pt_BR, pt_PT), which tells
		// the two Portuguese columns apart, while getLanguage alone decides English and Spanish
		// whatever the country.
		String loc = Locale.getDefault().toString();
		String loc2 = Locale.getDefault().getLanguage();

		long resultado;
		// English maps to textoIng, pt_BR to textoPorB, pt_PT to textoPorP, Spanish to textoEsp,
		// and any other locale to textoPorB. For example, en_GB has language en and deletes by
		// textoIng. pt_AO matches neither Portuguese tag nor es, so it falls back to textoPorB.
		// Every row with an equal text is removed, not just one.
		if (loc2.equals("en")) {
			resultado = db.delete(FraseDAO.NOME_TABELA, this.colunas[3] + "=?",
					new String[] { frase.getTextoDefault() + "" });
		} else {
			if (loc.equals("pt_BR")) {
				resultado = db.delete(FraseDAO.NOME_TABELA, this.colunas[1]
						+ "=?", new String[] { frase.getTextoDefault() + "" });
			} else {
				if (loc.equals("pt_PT")) {
					resultado = db.delete(FraseDAO.NOME_TABELA,
							this.colunas[2] + "=?",
							new String[] { frase.getTextoDefault() + "" });
				} else {

					if (loc2.equals("es")) {
						resultado = db.delete(FraseDAO.NOME_TABELA,
								this.colunas[4] + "=?",
								new String[] { frase.getTextoDefault() + "" });
					} else {
						resultado = db.delete(FraseDAO.NOME_TABELA,
								this.colunas[1] + "=?",
								new String[] { frase.getTextoDefault() + "" });
					}
				}
			}
		}
		Log.i("TESTE 11-09", "resultado= " + resultado);
		// Number of rows deleted, or 0 when the text matches no row.
		return resultado;
	}

	/**
	 * verificar se a frase já está cadastrada
	 * 
	 * @param db
	 * @param frase
	 * @return
	 */
	public boolean isFrase(SQLiteDatabase db, FraseVO frase) {
		// This query on textoPorB stays the result only for locales that match none of the
		// branches below. Each branch closes it before querying its own column, so no cursor is
		// left open.
		Cursor cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
				this.colunas[1] + "=?",
				new String[] { frase.getTextoDefault().toString() }, null,
				null, null);

		String loc = Locale.getDefault().toString();
		String loc2 = Locale.getDefault().getLanguage();
		Log.i("TESTE 11-09", "temmmm ");
		// Uses the same locale-to-column mapping as deletar, so isFrase and deletar always look at
		// the same column for a given locale.
		if (loc2.equals("en")) {
			cursor.close();
			cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
					this.colunas[3] + "=?",
					new String[] { frase.getTextoDefault() }, null, null, null);
		} else {
			if (loc.equals("pt_BR")) {
				cursor.close();
				cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
						this.colunas[1] + "=?",
						new String[] { frase.getTextoDefault() }, null, null,
						null);
			} else {
				if (loc.equals("pt_PT")) {
					cursor.close();
					cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
							this.colunas[2] + "=?",
							new String[] { frase.getTextoDefault() }, null,
							null, null);
				} else {

					if (loc2.equals("es")) {
						cursor.close();
						cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
								this.colunas[4] + "=?",
								new String[] { frase.getTextoDefault() }, null,
								null, null);
					}
				}
			}
		}

		Log.i("TESTE 11-09", "temmmm  getCount() " + cursor.getCount());

		// True when one or more rows hold that text, so duplicates still give true.
		boolean tem = cursor.getCount() > 0;
		cursor.close();
		return tem;
	}

	/**
	 * Retorna o cursor para todas as frases
	 * 
	 * @param db
	 * @return
	 */
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query(FraseDAO.NOME_TABELA, this.colunas, null, null,
					null, null, null);

		} catch (SQLException e) {

		}
		// Null when the query throws SQLException, because the exception is swallowed.
		return cursor;
	}

	/**
	 * Retorna o cursor para a frase com o id dado
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public Cursor getCursor(SQLiteDatabase db, int id) {
		Cursor cursor = null;
		try {
			cursor = db.query(FraseDAO.NOME_TABELA, this.colunas,
					this.colunas[0] + "=?",
					new String[] { id + "" }, null, null, null);
		} catch (SQLException e) {

		}
		return cursor;
	}

	/**
	 * Retorna a frase com o id dado
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public List<FraseVO> selecionar(SQLiteDatabase db, int id) {
		// Because _id is the primary key, this list has at most one element; it is null, not
		// empty, when no row matches.
		Cursor c = getCursor(db, id);
		List<FraseVO> frases = null;
		if (c.getCount() > 0) {
			frases = new ArrayList<FraseVO>();
			if (c.moveToFirst()) {

				// Indices are resolved once by name before the loop, so they do not depend on the
				// order of colunas or of the table.
				int idx_id = c.getColumnIndex(this.colunas[0]);
				int idxTextoPorB = c.getColumnIndex(this.colunas[1]);
				int idxTextoPorP = c.getColumnIndex(this.colunas[2]);
				int idxTextoIng = c.getColumnIndex(this.colunas[3]);
				int idxTextoEsp = c.getColumnIndex(this.colunas[4]);
				int idxAutor = c.getColumnIndex(this.colunas[11]);
				int idxCor = c.getColumnIndex(this.colunas[5]);
				int idxPosicao = c.getColumnIndex(this.colunas[10]);
				int idxUrlEsp = c.getColumnIndex(this.colunas[9]);
				int idxUrlIng = c.getColumnIndex(this.colunas[8]);
				int idxUrlPorB = c.getColumnIndex(this.colunas[6]);
				int idxUrlPorP = c.getColumnIndex(this.colunas[7]);

				// The do-while is entered only after moveToFirst succeeded, so the body runs
				// exactly once per row.
				do {
					FraseVO fraseVO = new FraseVO();

					fraseVO.setId(c.getInt(idx_id));
					fraseVO.setAutor(c.getString(idxAutor));
					fraseVO.setTextoEsp(c.getString(idxTextoEsp));
					fraseVO.setTextoIng(c.getString(idxTextoIng));
					fraseVO.setTextoPorB(c.getString(idxTextoPorB));
					fraseVO.setTextoPorP(c.getString(idxTextoPorP));
					fraseVO.setCorFundo(c.getString(idxCor));
					fraseVO.setPosicao(c.getInt(idxPosicao));
					fraseVO.setUrlEsp(c.getString(idxUrlEsp));
					fraseVO.setUrlIng(c.getString(idxUrlIng));
					fraseVO.setUrlPorB(c.getString(idxUrlPorB));
					fraseVO.setUrlPorP(c.getString(idxUrlPorP));

					frases.add(fraseVO);

				} while (c.moveToNext());
			}
		}
		// Closed after the last row is read, because the returned VOs hold copied values and no
		// longer need the cursor.
		c.close();
		return frases;
	}

	/**
	 * Retorna todas as frases
	 * 
	 * @param db
	 * @return
	 */
	public List<FraseVO> selecionar(SQLiteDatabase db) {

		// Reads every row of the table; the result is null for an empty table rather than an empty
		// list.
		Cursor c = getCursor(db);
		List<FraseVO> frases = null;
		if (c.getCount() > 0) {
			frases = new ArrayList<FraseVO>();
			if (c.moveToFirst()) {

				int idx_id = c.getColumnIndex(this.colunas[0]);
				int idxTextoPorB = c.getColumnIndex(this.colunas[1]);
				int idxTextoPorP = c.getColumnIndex(this.colunas[2]);
				int idxTextoIng = c.getColumnIndex(this.colunas[3]);
				int idxTextoEsp = c.getColumnIndex(this.colunas[4]);
				int idxAutor = c.getColumnIndex(this.colunas[11]);
				int idxCor = c.getColumnIndex(this.colunas[5]);
				int idxPosicao = c.getColumnIndex(this.colunas[10]);
				int idxUrlEsp = c.getColumnIndex(this.colunas[9]);
				int idxUrlIng = c.getColumnIndex(this.colunas[8]);
				int idxUrlPorB = c.getColumnIndex(this.colunas[6]);
				int idxUrlPorP = c.getColumnIndex(this.colunas[7]);

				do {
					FraseVO fraseVO = new FraseVO();

					fraseVO.setId(c.getInt(idx_id));
					fraseVO.setAutor(c.getString(idxAutor));
					fraseVO.setTextoEsp(c.getString(idxTextoEsp));
					fraseVO.setTextoIng(c.getString(idxTextoIng));
					fraseVO.setTextoPorB(c.getString(idxTextoPorB));
					fraseVO.setTextoPorP(c.getString(idxTextoPorP));
					fraseVO.setCorFundo(c.getString(idxCor));
					fraseVO.setPosicao(c.getInt(idxPosicao));
					fraseVO.setUrlEsp(c.getString(idxUrlEsp));
					fraseVO.setUrlIng(c.getString(idxUrlIng));
					fraseVO.setUrlPorB(c.getString(idxUrlPorB));
					fraseVO.setUrlPorP(c.getString(idxUrlPorP));

					frases.add(fraseVO);

				} while (c.moveToNext());
			}
		}
		c.close();
		return frases;
	}

	/**
	 * Retorna todas as frases
	 * 
	 * @param db
	 * @return
	 */
	public List<FraseVO> selecionarTudo(SQLiteDatabase db) {

		// Same steps and result as selecionar(db): all rows, or null when the table is empty.
		Cursor c = getCursor(db);
		List<FraseVO> frases = null;
		if (c.getCount() > 0) {
			frases = new ArrayList<FraseVO>();
			if (c.moveToFirst()) {

				int idx_id = c.getColumnIndex(this.colunas[0]);
				int idxTextoPorB = c.getColumnIndex(this.colunas[1]);
				int idxTextoPorP = c.getColumnIndex(this.colunas[2]);
				int idxTextoIng = c.getColumnIndex(this.colunas[3]);
				int idxTextoEsp = c.getColumnIndex(this.colunas[4]);
				int idxAutor = c.getColumnIndex(this.colunas[11]);
				int idxCor = c.getColumnIndex(this.colunas[5]);
				int idxPosicao = c.getColumnIndex(this.colunas[10]);
				int idxUrlEsp = c.getColumnIndex(this.colunas[9]);
				int idxUrlIng = c.getColumnIndex(this.colunas[8]);
				int idxUrlPorB = c.getColumnIndex(this.colunas[6]);
				int idxUrlPorP = c.getColumnIndex(this.colunas[7]);

				do {
					FraseVO fraseVO = new FraseVO();

					fraseVO.setId(c.getInt(idx_id));
					fraseVO.setAutor(c.getString(idxAutor));
					fraseVO.setTextoEsp(c.getString(idxTextoEsp));
					fraseVO.setTextoIng(c.getString(idxTextoIng));
					fraseVO.setTextoPorB(c.getString(idxTextoPorB));
					fraseVO.setTextoPorP(c.getString(idxTextoPorP));
					fraseVO.setCorFundo(c.getString(idxCor));
					fraseVO.setPosicao(c.getInt(idxPosicao));
					fraseVO.setUrlEsp(c.getString(idxUrlEsp));
					fraseVO.setUrlIng(c.getString(idxUrlIng));
					fraseVO.setUrlPorB(c.getString(idxUrlPorB));
					fraseVO.setUrlPorP(c.getString(idxUrlPorP));

					frases.add(fraseVO);

				} while (c.moveToNext());
			}
		}
		c.close();
		return frases;
	}

}
