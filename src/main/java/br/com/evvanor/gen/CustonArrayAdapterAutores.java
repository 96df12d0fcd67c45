/*
 * Renders a list of author names as rows. Each row is inflated from fragment_autores and shows one
 * name in a Roboto-Medium typeface loaded from the app assets. It keeps its own reference to the
 * list given to ArrayAdapter, and getCount, getItem and getView all index into it.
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

import java.util.ArrayList;
import java.util.List;

public class CustonArrayAdapterAutores<T>  extends ArrayAdapter<T> {
 	private Context context;
 	private List<?> listaGenerica;

 	public CustonArrayAdapterAutores(Context context, int resource,
			List<T> listaGenerica) {
		super(context, resource,  listaGenerica);
		this.context = context;
		this.listaGenerica =  listaGenerica;
	}

 	public CustonArrayAdapterAutores(Context context, int textViewResourceId) {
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

 		return position;
 	}

 	@SuppressWarnings("unchecked")
 	@Override
 	public View getView(int position, View convertView, ViewGroup parent) {

 		// Elements must be Strings regardless of T; any other type throws ClassCastException here.
 		String autor = (String) this.listaGenerica.get(position);

		LayoutInflater infla = (LayoutInflater) context
 				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = infla.inflate(R.layout.fragment_autores, null);
		
		String fontPath = "fonts/roboto/roboto/Roboto-Medium.ttf";
	 	Typeface light = Typeface.createFromAsset(context.getAssets(), fontPath);
		
		TextView txtAutor = (TextView) view.findViewById(R.id.autores_txt_autor);
 		txtAutor.setText(autor);
 		
 		txtAutor.setTypeface(light);
		
 		return view;
 	}
 	
}
