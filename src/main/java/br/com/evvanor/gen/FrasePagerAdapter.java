/*
 * Supplies swipeable phrase pages. For each position it fetches a FraseVO through FraseBO and
 * passes that phrase's text, author and background colour to a new FraseFragment as arguments; the
 * page count comes from the constructor.
 */
package br.com.evvanor.gen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.evvanor.act.FraseFragment;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.vo.FraseVO;

public class FrasePagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Both fields are static, so every instance shares the last fetched phrase and the count set
	 * by the most recent constructor.
	 */
	private static FraseVO fraseExibida=null;
	private static int totalFrase =0;
	private Context context;
	
	public FrasePagerAdapter(FragmentManager fm, int totalFrase, Context ctx) {
		super(fm);
		FrasePagerAdapter.totalFrase = totalFrase;
		this.context = ctx;
	}
	
	

	 /** * getItem é chamado para instanciar uma página em uma posição */ @Override
	 public Fragment getItem(int posicao) {
		Fragment fragment = new FraseFragment();
	    Bundle args = new Bundle();
		
	    // Writes the static fraseExibida that the next three lines read.
	    buscaFrase(posicao);
	   
		args.putString("frase",  fraseExibida.getTexto());
		args.putString("autor", fraseExibida.getAutor());
		args.putString("cor", fraseExibida.getCorFundo());
	
		fragment.setArguments(args);
	    return fragment;
 	}

	 /** * getCount informa quantas páginas há */ 
	@Override
	public int getCount() {
		return totalFrase;
	}
 	
	
	public boolean buscaFrase(int posicao)
	{	
		fraseExibida = FraseBO.obterFrase(posicao,context);
				
		if (fraseExibida == null) {
			return false;
		}
		
		return true;
	}

}
