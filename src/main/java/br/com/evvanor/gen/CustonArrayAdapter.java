/*
 * Renders a list of phrase objects as rows. Each row is inflated from fragment_gostei and shows
 * the phrase text, chosen by FraseVO.getTexto, and its author, both in a Roboto-Medium typeface
 * loaded from the app assets. The adapter keeps its own reference to the list it hands to
 * ArrayAdapter, and getCount, getItem and getView all read that reference.
 */
package br.com.evvanor.gen;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.evvanor.act.R;
import br.com.evvanor.vo.FraseVO;

import java.util.ArrayList;
import java.util.List;

public class CustonArrayAdapter<T>  extends ArrayAdapter<T> {
 	private Context context;
 	private List<?> listaGenerica;

 	public CustonArrayAdapter(Context context, int resource,
			List<T> listaGenerica) {
		super(context, resource,  listaGenerica);
		this.context = context;
		this.listaGenerica =  listaGenerica;
	}

 	public CustonArrayAdapter(Context context, int textViewResourceId) {
 		// Starts from a new empty ArrayList, so getCount returns 0 until that list gains items.
 		this(context, textViewResourceId, new ArrayList<T>());
 	}

 	@Override
 	public int getCount() {

 		return this.listaGenerica.size();
 	}

 	@SuppressWarnings("unchecked")
 	@Override
 	public T getItem(int position) {

 		return (T) this.listaGenerica.get(position);
 	}

 	@Override
 	public long getItemId(int position) {

 		// The id is just the index, so it changes when an item before it is inserted or removed.
 		return position;
 	}

 	@SuppressWarnings("unchecked")
 	@Override
 	public View getView(int position, View convertView, ViewGroup parent) {

 		// Every element must be a FraseVO whatever T is; any other type throws ClassCastException
 		// here.
 		FraseVO frase = (FraseVO) this.listaGenerica.get(position);

		LayoutInflater infla = (LayoutInflater) context
 				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = infla.inflate(R.layout.fragment_gostei, null);
		
		String fontPath = "fonts/roboto/roboto/Roboto-Medium.ttf";
	 	Typeface light = Typeface.createFromAsset(context.getAssets(), fontPath);
	    
		TextView txtfrase = (TextView) view.findViewById(R.id.gostei_txt_frase);
 		txtfrase.setText(frase.getTexto());
 		
 		txtfrase.setTypeface(light);
 		
 		TextView txtAutor = (TextView) view.findViewById(R.id.gostei_txt_autor);
 		txtAutor.setText(frase.getAutor());
 		
 		txtAutor.setTypeface(light);
		
 		return view;
 	}
 	
}
