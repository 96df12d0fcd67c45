/*
 * Maps alarm settings between AlarmeVO objects and rows of the tb_motivacaofrase_alarme SQLite
 * table. criarTabela opens and closes its own database and must run before anything reads or
 * writes the table. The other methods work on a database the caller has already opened. atualizar
 * inserts or updates depending on the id it gets, and selecionar reads every row through getCursor
 * into a list of value objects.
 */
package br.com.evvanor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AlarmeVO;

import java.util.ArrayList;
import java.util.List;

public class AlarmeDAO {

	public static final String NOME_TABELA = "tb_motivacaofrase_alarme";
	
	/**
	 * A plain create table with no existence check, so execSQL raises an SQLException if the table
	 * already exists.
	 */
	private static final String SCRIPT_DATABASE_CREATE = 	 "create table " + NOME_TABELA + " ("+
	   "_id integer primary key autoincrement, horaDica int, minutoDica int, minutoFrase int, horaFrase int, diaFrase int, diaDica int, colocacaoFraseDia int, colocacaoDicaDia int, jaAlertouFrase varchar, jaAlertouDica varchar);";
												   
	/**
	 * Column list passed to both query methods. selecionar looks columns up by name, so their
	 * order here does not affect the mapping.
	 */
	private String[] colunas = new String[] {"_id", "horaDica", "minutoDica", "minutoFrase", "horaFrase", "diaFrase", "diaDica", "colocacaoFraseDia", "colocacaoDicaDia", "jaAlertouFrase", "jaAlertouDica"};

	
	public void criarTabela(Context ctx){
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		db.execSQL(SCRIPT_DATABASE_CREATE);
		db.close();
	}
	
	/**
	 * A null or empty id inserts a new row and returns its row id, or -1 if SQLite rejects the
	 * insert. Any other id updates the row with that _id and returns how many rows changed, 0 when
	 * none matches. The id field of alarme is not read here.
	 */
	public long atualizar(SQLiteDatabase db, String id, AlarmeVO alarme)	{
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("horaDica",alarme.getHoraDica());
		initialValues.put("minutoDica",alarme.getMinutoDica());
		initialValues.put("minutoFrase",alarme.getMinutoFrase());
		initialValues.put("horaFrase",alarme.getHoraFrase());
		initialValues.put("jaAlertouFrase",alarme.getJaAlertouFrase());
		initialValues.put("jaAlertouDica",alarme.getJaAlertouDica());
		initialValues.put("diaFrase",alarme.getDiaFrase());
		initialValues.put("diaDica",alarme.getDiaDica());
		initialValues.put("colocacaoFraseDia",alarme.getColocacaoFraseDia());
		initialValues.put("colocacaoDicaDia",alarme.getColocacaoDicaDia());

		
		return((id==null) || (id.equals(""))) ?
				db.insert(NOME_TABELA, "", initialValues) :
				db.update(NOME_TABELA, initialValues, "_id=?", new String[] { id });
	}
	
	public long deletar(SQLiteDatabase db, AlarmeVO alarme){
		// Deletes by the value object's id and returns the number of rows removed, 0 if none had
		// that id.
		return db.delete(NOME_TABELA, "_id=?", new String[]{alarme.getId() + ""});
	}	
	
	public Cursor getCursor(SQLiteDatabase db) {
		Cursor c = null;
		// An SQLException is dropped and null is returned instead of a cursor.
		try {
			c = db.query(NOME_TABELA, colunas, null, null, null, null, null);
			
		} catch (SQLException e) {
		}
		return c;
	}	
	
	/**
	 * Same query limited to one _id, so the cursor holds at most one row.
	 */
	public Cursor getCursor(SQLiteDatabase db, int id) {
		Cursor c = null;
		try {
			c = db.query(NOME_TABELA, colunas, "_id=?", new String[] { id + "" }, null, null, null);
		} catch (SQLException e) {
		}
		return c;
	}
	
	/**
	 * Returns null rather than an empty list when the table has no rows. Otherwise it returns one
	 * AlarmeVO per row in query order, and the cursor is closed before returning.
	 */
	public List<AlarmeVO> selecionar(SQLiteDatabase db) {
		Cursor c = this.getCursor(db);
		List<AlarmeVO> alarmes = null;
		if (c.getCount() > 0) {
			alarmes = new ArrayList<AlarmeVO>();
			if (c.moveToFirst()) {
				// Column indexes are looked up once before the loop and reused for every row.
				int idx_id				 		= c.getColumnIndex("_id");
				int idxHoraDica					= c.getColumnIndex("horaDica");
				int idxMinutoDica				= c.getColumnIndex("minutoDica");
				int idxMinutoFrase				= c.getColumnIndex("minutoFrase");
				int idxHoraFrase				= c.getColumnIndex("horaFrase");
				int idxJaAlertouFrase			= c.getColumnIndex("jaAlertouFrase");
				int idxJaAlertouDica			= c.getColumnIndex("jaAlertouDica");
				int idxDiaFrase					= c.getColumnIndex("diaFrase");
				int idxDiaDica					= c.getColumnIndex("diaDica");
				int idxColocacaoFraseDia		= c.getColumnIndex("colocacaoFraseDia");
				int idxColocacaoDicaDia			= c.getColumnIndex("colocacaoDicaDia");
				
				do {
					AlarmeVO alarmeVO = new AlarmeVO();
					
					alarmeVO.setId(c.getInt(idx_id));
					alarmeVO.setHoraDica(c.getInt(idxHoraDica));
					alarmeVO.setHoraFrase(c.getInt(idxHoraFrase));
					alarmeVO.setMinutoDica(c.getInt(idxMinutoDica));
					alarmeVO.setMinutoFrase(c.getInt(idxMinutoFrase));
					alarmeVO.setJaAlertouDica(c.getString(idxJaAlertouDica));
					alarmeVO.setJaAlertouFrase(c.getString(idxJaAlertouFrase));
					alarmeVO.setDiaFrase(c.getInt(idxDiaFrase));
					alarmeVO.setDiaDica(c.getInt(idxDiaDica));
					alarmeVO.setColocacaoDicaDia(c.getInt(idxColocacaoDicaDia));
					alarmeVO.setColocacaoFraseDia(c.getInt(idxColocacaoFraseDia));

					alarmes.add(alarmeVO);

				} while (c.moveToNext());
			}
		}
		c.close();
		return alarmes;
	}
}
