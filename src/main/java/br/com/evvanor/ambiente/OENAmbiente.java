/*
 * Holds app-wide static state: the current phrase and tip, a phrase count, an exit flag, and the
 * phrase file names read lazily from a bundled asset text file, one trimmed name per line.
 */
package br.com.evvanor.ambiente;

import android.content.Context;
import android.content.res.AssetManager;

import br.com.evvanor.vo.DicaVO;
import br.com.evvanor.vo.FraseVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OENAmbiente {
	
	public static FraseVO FraseAtual;
	public static DicaVO DicaAtual;
	public static int totalFrases = 10;
	public static boolean ehParaSair = false;
	
	
	/**
	 * Filled once and cached, even when reading fails, so later calls reuse it without reopening
	 * the asset.
	 */
	private static List<String> listaFrases;
	
	/**
	 * Retorna o nome dos arquivos que contém as frases do sistema
	 */
	public static List<String> listaNomesFrases(Context ctx) {
		if (listaFrases==null) {
			listaFrases = new ArrayList<String>();
			
			AssetManager assetManager = ctx.getAssets();
			try {
				String urlArquivo = "atualizacao_fev/atualizacaoFEV1.txt";
				InputStream arquivo = assetManager.open(urlArquivo);

				BufferedReader r = new BufferedReader(new InputStreamReader(arquivo));
	
			    String line;
				while ((line = r.readLine()) != null) {
					listaFrases.add(line.trim());
				}
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The asset's first line is skipped, and the size check keeps an empty list from
			// throwing on remove(0).
			if (listaFrases.size()!=0) {
				listaFrases.remove(0); // desconsidera o 1º elemento
			}
		}
		
    	return listaFrases;
	}
}
