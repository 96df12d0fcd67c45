/*
 * Loads phrases from two sources and manages their images. One source is text assets under
 * frases/, parsed line by line; the other is the tb_motivacaofrase_frase SQLite table, reached
 * through FraseDAO. Every database method opens its own connection through OENDataBase and closes
 * it before returning, and several of them create the table first when it is missing. Phrase and
 * author lookups index the OENAmbiente name list, whose entries name the asset files. Images come
 * from zip assets that are unpacked into the app cache directory and decoded into bitmaps, and the
 * phrase image is also inserted into the media store so it can be returned with a Uri.
 */
package br.com.evvanor.bo;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.dao.FraseDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.FraseVO;
import br.com.evvanor.vo.ImagemCompart;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FraseBO{

public static InputStream imagemFrase = null;

/**
 * Returns the first row FraseDAO selects for id, or an empty FraseVO when nothing matches. The
 * table is created beforehand if absent, so the select never runs against a missing table.
 */
public static FraseVO obterFraseDAO(int id, Context ctx) {
		
	FraseVO fraseVO = new FraseVO();
		
	OENDataBase db = new OENDataBase(ctx); 
	
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
    	//realizar a criação das tabelas.
		new FraseDAO().criarTabela(ctx);
    }
	
	List<FraseVO> listaFraseVOs = new FraseDAO().selecionar(minhaConexao,id);
	if (listaFraseVOs.size()!=0){
		fraseVO = listaFraseVOs.get(0);
	}
	
	minhaConexao.close();
	return fraseVO;
}


/**
 * Returns every row of the phrase table, creating the table first when it does not exist.
 */
public static List<FraseVO> obterFraseDAO(Context ctx) {
	
	OENDataBase db = new OENDataBase(ctx); 
	
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
    	//realizar a criação das tabelas.
		new FraseDAO().criarTabela(ctx);
    }
	
	List<FraseVO> listaFraseVOs = new FraseDAO().selecionarTudo(minhaConexao);
	minhaConexao.close();

	return listaFraseVOs;
}


/**
 * Builds a phrase from the asset frases/<name>.txt, where name is entry id of the OENAmbiente name
 * list, trimmed. On an IOException the stack trace is printed and the partly filled FraseVO is
 * returned instead of failing.
 */
public static FraseVO obterFrase(int id, Context ctx) {
		
	FraseVO fraseVO = new FraseVO();
	
	AssetManager assetManager = ctx.getAssets();
	
	String urlArquivo = "frases/"+OENAmbiente.listaNomesFrases(ctx).get(id).trim()+".txt";
	
	  
	    try {
	    	InputStream arquivo = assetManager.open(urlArquivo);
	    	 	   
	    	 BufferedReader r = new BufferedReader(new InputStreamReader(arquivo));
	    	 String line;
	    	 int i=0;   
	    	 // The history is copied from OENAmbiente.FraseAtual before parsing, so the returned
	    	 // object carries the same HistoricoVO as the current global phrase; without a current
	    	 // phrase it stays unset.
	    	 fraseVO = new FraseVO();
	    		    		    	 
	    	//adiciona o histórico vindo da frase 
	    	if (OENAmbiente.FraseAtual!=null)
	    		fraseVO.setHistoricoVO(OENAmbiente.FraseAtual.getHistoricoVO());
	    	
			 while ((line = r.readLine()) != null)
	    	   {
	    		   if (i==0){
	    			   fraseVO.setTextoPorB(line.trim()+".");
	    	    	   i=1;
	    	     }else if (i==1){
	    	    	 fraseVO.setTextoPorP(line.trim()+".");
	    	    	 i=2;
	    	     }  else if (i==2){
	    	    	 fraseVO.setTextoIng(line.trim()+".");
	    	    	 i=3;
	    	     }    
	    	     else if (i==3){
	    	    	 fraseVO.setTextoEsp(line.trim()+".");
	    	    	 i=4;
	    	     }           
	    	     else if (i==4){
	    	    	 fraseVO.setAutor(line.trim());
	    	    	 i=5;
	    	     }  
	    	     else if (i==5){
	    	    	 fraseVO.setUrlPorB(line.trim());
	    	    	 i=6;
	    	     }    
	    	     else if (i==6){
	    	    	 fraseVO.setUrlPorP(line.trim());
	    	    	 i=7;
	    	     }    
	    	     
	    	     else if (i==7){
	    	    	 fraseVO.setUrlIng(line.trim());
	    	    	 i=8;
	    	     }    
	    	     
	    	     
	    	     else if (i==8){
	    	    	 fraseVO.setUrlEsp(line.trim());
	    	    	 i=-1;
	    	     } 
	        } 
			 r.close();
			 
			 
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	   
	    
	  
		return fraseVO;
	}

/**
 * Parses a different three-line layout from a stream the caller already opened: English text,
 * author, background colour, each trimmed with no period added. Later lines are ignored. The
 * position is set to id even when reading fails part way.
 */
public static FraseVO readLine(InputStream arquivo, int id) {
	
	 BufferedReader r = new BufferedReader(new InputStreamReader(arquivo));
	 String line;
	 int i=0;	 
	 
	 FraseVO fraseVO = new FraseVO();
	 
    try {
    	while ((line = r.readLine()) != null)
    	   {
    	     //verifica atribuicao de texto ingles
    		 if (i==0){
    			 fraseVO.setTextoIng(line.trim());
    	    	 i=1;
    	     }else if (i==1){
    	    	fraseVO.setAutor(line.trim());
    	    	i=2;
    	     }        
    	     else if (i==2){
    	    	fraseVO.setCorFundo(line.trim());
    	    	i=-1;
    	     }      
    	}
		
	} catch (IOException e) {
		e.printStackTrace();
	}
    fraseVO.setPosicao(id);
	return fraseVO;
}
/**
 * Reports whether the phrase table exists without creating it, using and closing its own
 * connection.
 */
public static boolean temTabela(Context ctx){

	boolean tem = false; 
	OENDataBase db = new OENDataBase(ctx); 

	SQLiteDatabase minhaConexao = db.openDB(ctx);
	if (db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
    	tem = true;
    }
	minhaConexao.close();
	
	return tem;

}
/**
 * Same check on a connection the caller opened; the caller keeps ownership and must close it.
 */
public static boolean temTabela(SQLiteDatabase minhaConexao, OENDataBase db){

	boolean tem = false; 
	if (db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
    	tem = true;
    }
		
	return tem;

}
/**
 * Ensures the phrase table exists and releases the connection and helper before seeding the
 * history, so the two steps never share a connection.
 */
public void carregarFraseBaseDados(Context ctx){
	
	OENDataBase db = new OENDataBase(ctx); 
	
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
    	//realizar a criação das tabelas.
		new FraseDAO().criarTabela(ctx);
	}
	
	minhaConexao.close();
	db.close();
	
	obterFraseArquivo(ctx);
}
/**
 * Any exception from the history seeding is printed and swallowed, so callers see no failure here.
 */
private void obterFraseArquivo(Context ctx){
	try {
		HistoricoBO.insercaoInicial(72, ctx);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Insert, delete and update do not check for the table, so they rely on an earlier call, such as
 * carregarFraseBaseDados or obterFraseDAO, having created it.
 */
public static void inserirFrase(FraseVO frase, Context ctx){
	
	OENDataBase db = new OENDataBase(ctx); 
		
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	FraseDAO fDao = new FraseDAO();
	
	fDao.inserir(minhaConexao, frase);
	
	minhaConexao.close();
	db.close();
}
public static void deletar(FraseVO frase, Context ctx){
	
	OENDataBase db = new OENDataBase(ctx); 
		
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	FraseDAO fDao = new FraseDAO();
	
	fDao.deletar(minhaConexao, frase);
	
	minhaConexao.close();
	
	db.close();
}
public static void atualizarFrase(FraseVO frase, Context ctx){
	
	OENDataBase db = new OENDataBase(ctx); 
		
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	FraseDAO fDao = new FraseDAO();
	
	fDao.atualizar(minhaConexao, frase);
	
	minhaConexao.close();
}
/**
 * Creates the phrase table if needed so the lookup cannot hit a missing table, then returns what
 * FraseDAO.isFrase reports for this phrase.
 */
public static boolean temFrase(FraseVO frase, Context ctx){
	OENDataBase db = new OENDataBase(ctx); 
    boolean tem  = false;
	SQLiteDatabase minhaConexao = db.openDB(ctx);
	
	if (!db.existeTabela(minhaConexao,"tb_motivacaofrase_frase")){
		new FraseDAO().criarTabela(ctx);
	}
	
	FraseDAO fDao = new FraseDAO();
	
	tem = fDao.isFrase(minhaConexao, frase);
	
	minhaConexao.close();
	
	db.close();
	
	return tem;
}
/**
 * Counts the asset name list; if building it throws, the count falls back to 1 instead of
 * propagating the error.
 */
public static int obterTotalFrases(Context ctx){
	
	int totalFrase;
	try {
			totalFrase = OENAmbiente.listaNomesFrases(ctx).size();
	} catch (Exception e1) {
		totalFrase = 1;
		e1.printStackTrace();
	}
	
	return totalFrase;
}

/**
 * Derives author names by dropping the first character of each name-list entry. Only consecutive
 * repeats are merged: entries 1abc, 2abc, 3xyz give abc, xyz, but a later 4abc would add abc
 * again. If an exception occurs, the names collected so far are returned.
 */
public static List<String> obterListAutores(Context ctx){
	List<String> lista = new ArrayList<String>(); 
	String nomeActual, anterior;
	
	anterior = "";
	       try {
	           
	           for (int i = 0; i < OENAmbiente.listaNomesFrases(ctx).size(); i++) 
	           {
	               nomeActual = OENAmbiente.listaNomesFrases(ctx).get(i).substring(1);
	               if (!nomeActual.equals(anterior)) 
	               {
	            	   lista.add(nomeActual);
	            	   anterior = nomeActual; 
	               }
	           }
	       } 
	       catch (Exception e) 
	       {
	    	   e.printStackTrace();
	       }
return lista;
}


/**
 * Collects a FraseVO for every name-list entry whose text after the first character equals autor,
 * in list order. Each asset is parsed with the same nine-line layout as obterFrase, but no history
 * is attached.
 */
public static List<FraseVO> obterFraseAutor(String autor, Context ctx){
	
	List<FraseVO> lfraseVO = new ArrayList<FraseVO>();
	AssetManager assetManager = ctx.getAssets();
	FraseVO fraseVO = null;
	for(int ii=0;ii<OENAmbiente.listaNomesFrases(ctx).size();ii++){
		
		if (autor.equals(OENAmbiente.listaNomesFrases(ctx).get(ii).substring(1))){
		String urlArquivo = "frases/"+OENAmbiente.listaNomesFrases(ctx).get(ii).trim()+".txt";
		
			  
			    try {
			    	InputStream arquivo = assetManager.open(urlArquivo);
			    	BufferedReader r = new BufferedReader(new InputStreamReader(arquivo));
			    	 String line;
			    	 int i=0;   
			    	 fraseVO = new FraseVO();
			    		    		    	 
			    	
					 while ((line = r.readLine()) != null)
			    	   {
			    		   if (i==0){
			    			   fraseVO.setTextoPorB(line.trim()+".");
			    	    	   i=1;
			    	     }else if (i==1){
			    	    	 fraseVO.setTextoPorP(line.trim()+".");
			    	    	 i=2;
			    	     }  else if (i==2){
			    	    	 fraseVO.setTextoIng(line.trim()+".");
			    	    	 i=3;
			    	     }    
			    	     else if (i==3){
			    	    	 fraseVO.setTextoEsp(line.trim()+".");
			    	    	 i=4;
			    	     }           
			    	     else if (i==4){
			    	    	 fraseVO.setAutor(line.trim());
			    	    	 i=5;
			    	     }  
			    	     else if (i==5){
			    	    	 fraseVO.setUrlPorB(line.trim());
			    	    	 i=6;
			    	     }    
			    	     else if (i==6){
			    	    	 fraseVO.setUrlPorP(line.trim());
			    	    	 i=7;
			    	     }    
			    	     
			    	     else if (i==7){
			    	    	 fraseVO.setUrlIng(line.trim());
			    	    	 i=8;
			    	     }    
			    	     
			    	     
			    	     else if (i==8){
			    	    	 fraseVO.setUrlEsp(line.trim());
			    	    	 i=-1;
			    	     } 
			        } 
					 r.close();
					 
					 
				
				} catch (IOException e) {
					e.printStackTrace();
				}
		
		lfraseVO.add(fraseVO);
		}
	}
	
	  
		return lfraseVO;
}

/**
 * Counts the entries listed under autores/<autor> and halves the count with integer division, so 7
 * entries give 3. Any exception yields 1.
 */
public static int totalFrasesAutor(String autor, Context ctx){
		
    int total; 
	AssetManager assetManager = ctx.getAssets();
	
	try {
	String [] v  =  assetManager.list("autores/"+autor);
	total = v.length/2;
	
	} catch (Exception e) {
		e.printStackTrace();
		total = 1;
	
	}
	
	
	return total;
}


/**
 * Decodes an author picture from the asset autores/<autor>.zip. Each zip entry is written in turn
 * to the same temp file in the cache directory, so the bitmap comes from the last entry. The file
 * is deleted after decoding, and null is returned after an IOException.
 */
public static Bitmap imagemAutor(String autor, Context ctx){
		
	Bitmap b = null;
	byte[] buffer = new byte[1024];
	AssetManager assetManager = ctx.getAssets();
    try
    {    	
    	
    	Log.i("TESTE 11-09", "entrei aqui = ");
    	String zipFile = "autores/"+autor;
    	
        File outputDir = ctx.getCacheDir();

        File outputFile = File.createTempFile("frase", "jpg",outputDir);
       
	  	 ZipInputStream zis  = new ZipInputStream(assetManager.open(zipFile+".zip"));
         ZipEntry zep = zis.getNextEntry();
         while(zep != null){

	                 

	                  FileOutputStream fos = new FileOutputStream(outputFile);

	              int len;
	                  // ZipInputStream.read stops at the end of the current entry, so each copy
	                  // holds only one entry's bytes before moving to the next.
	                  while ((len = zis.read(buffer)) > 0) {

	                       fos.write(buffer, 0, len);

	                  }   
	                  fos.close(); 

	                  zep = zis.getNextEntry();


	         }
         zis.close();
         
         
         if (outputFile!=null){
        	 FileInputStream in = new FileInputStream(outputFile);
        	 b = BitmapFactory.decodeStream(in);
        	 in.close();
        	 outputFile.delete();
         }
       
    } catch(IOException ex) {

          ex.printStackTrace();

    }


	return b;
}
/**
 * Unpacks frases/<url>.zip into cache/frase.png the same way as imagemAutor and decodes it. It
 * then inserts the bitmap into the media store with the title Nur and pairs the bitmap with the
 * Uri parsed from the returned path. The fixed file name means each call overwrites the previous
 * image; null is returned after an IOException.
 */
public static ImagemCompart imagemFrase(FraseVO frase, Context ctx, boolean ehDefault){
		
	ImagemCompart imgCompart = null;
	byte[] buffer = new byte[1024];
	AssetManager assetManager = ctx.getAssets();
    try
    {    	
    	String zipFile = "frases/"+frase.getUrl();
    	
        File outputDir = ctx.getCacheDir();

        File outputFile = new File(outputDir,"frase.png");
       
	  	 ZipInputStream zis  = new ZipInputStream(assetManager.open(zipFile+".zip"));
         ZipEntry zep = zis.getNextEntry();
         while(zep != null){

	                 

	                  FileOutputStream fos = new FileOutputStream(outputFile);

	              int len;
	                  while ((len = zis.read(buffer)) > 0) {

	                       fos.write(buffer, 0, len);

	                  }   
	                  fos.close(); 

	                  zep = zis.getNextEntry();


	         }
         zis.close();
         
         
         if (outputFile!=null){
        	 FileInputStream in = new FileInputStream(outputFile);
        	 Bitmap b = BitmapFactory.decodeStream(in);
        	 in.close();
        	 
        	 String path = MediaStore.Images.Media.insertImage(ctx.getContentResolver(), b, "Nur", null);
        	    Uri uri = Uri.parse(path);
				
        	    imgCompart = new ImagemCompart(b,uri);
        	    
         }
         Log.i("TESTE 11-09", "G");
         	return imgCompart;
         
       
    } catch(IOException ex) {

          ex.printStackTrace();

    }


	return  imgCompart;
}

}
