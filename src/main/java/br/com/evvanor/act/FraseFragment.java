/*
 * Displays one quote and its author in a fragment. onCreateView inflates the layout and keeps the
 * root view. onActivityCreated later fills that view from the argument bundle using the keys
 * declared here, so the arguments must be set before the fragment is attached.
 */
package br.com.evvanor.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FraseFragment extends Fragment {
    public static final String ARG_FRASE = "frase";
    public static final String ARG_COR = "cor";
    public static final String ARG_AUTOR = "autor";
	private View rootView;
	  public TextView frase;
	  public TextView autor;
	  public static int i =0;

    public FraseFragment(){
        
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_frase, null);
        return rootView;
    }
    
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Any exception in the block below, including a missing argument bundle, skips the
        // remaining steps, so the container is made visible only after both texts and fonts are
        // applied.
        Bundle args = getArguments();
        
          try {
    		String fonte = "fonts/roboto/roboto/Roboto-Medium.ttf";
    		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), fonte);
    		
    		frase = (TextView) rootView.findViewById(R.id.fragment_frase_txt_frase); 	
          	frase.setText(args.getString(ARG_FRASE));
          	frase.setTypeface(font);
         	   	
          	autor = (TextView) rootView.findViewById(R.id.fragment_frase_txt_autor); 	
          	autor.setText(args.getString(ARG_AUTOR));
          	autor.setTypeface(font);
          	LinearLayout llLinearLayout = (LinearLayout) rootView.findViewById(R.id.fragment_frase_ll_frase);
    		llLinearLayout.setVisibility(View.VISIBLE);

          } 
          catch (Exception e) {
        	  
		}
        
        
    }
    
}
