/*
 * Opens the app's private SQLite database named OENDataBase, either through this helper or
 * directly through Context in openDB, and offers helpers to close it, drop a table and test
 * whether a table exists. onCreate and onUpgrade do nothing, so tables are created elsewhere.
 */
package br.com.evvanor.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OENDataBase extends SQLiteOpenHelper {
	private static final String NOME_BANCO = "OENDataBase";
	private static final int VERSAO_BANCO = 1;
	
	
	public OENDataBase(Context ctx) {
		super(ctx, NOME_BANCO, null, VERSAO_BANCO);
	}
	
	public SQLiteDatabase openDB(Context ctx) {
		return ctx.openOrCreateDatabase(NOME_BANCO, Context.MODE_PRIVATE, null);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int novaVersao) {
	}
	
	public void closeDB(SQLiteDatabase db)
	{
		db.close();
	}
	
	public void deleteTable(SQLiteDatabase db, String nomeTable)
	{
		// DROP TABLE without IF EXISTS makes execSQL throw SQLException when the table is missing;
		// existeTabela can check first.
		db.execSQL("DROP TABLE " + nomeTable);
	}
	
	public boolean existeTabela(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen())
            return false;
        
        // Counts sqlite_master rows of type table with that name, passing the name as a bound
        // argument.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        if (!cursor.moveToFirst()) 
        	return false;
                
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
}

}
