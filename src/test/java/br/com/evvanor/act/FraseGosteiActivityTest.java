/*
 * Tests the list of liked phrases. abrirGostei runs the launcher, stores the phrases at the given
 * positions as liked, then opens the list from the menu. The tests check the rows, their authors
 * and the extras a tap sends, the text shown for an empty table, and that CustonArrayAdapter built
 * with only a layout counts items added later.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.gen.CustonArrayAdapter;
import br.com.evvanor.vo.FraseVO;

public class FraseGosteiActivityTest extends AppTest {

	private FraseGosteiActivity abrirGostei(int... posicoes) {
		MenuActivity menu = menu();
		for (int posicao : posicoes) {
			// Inserted after menu(), so the tables exist, and before the list opens, so the list
			// reads them.
			FraseBO.inserirFrase(FraseBO.obterFrase(posicao, ctx), ctx);
		}
		clicar(menu, R.id.menu_btn_gostei);
		return abrir(menu, FraseGosteiActivity.class);
	}

	@Test
	public void listsStoredPhrasesWithAuthorsAndTapOpensThePhrase() {
		FraseGosteiActivity tela = abrirGostei(2, 5);
		ListView lista = (ListView) tela.findViewById(R.id.frase_gostei_lv_listaFrase);
		assertEquals(View.VISIBLE, lista.getVisibility());
		// Positions 2 and 5 give two rows; row 1 holds position 5, the second one inserted.
		assertEquals(2, lista.getAdapter().getCount());
		View linha = lista.getAdapter().getView(1, null, lista);
		assertEquals("Well begun is half done.", ((TextView) linha.findViewById(R.id.gostei_txt_frase)).getText().toString());
		assertEquals("Aristóteles", ((TextView) linha.findViewById(R.id.gostei_txt_autor)).getText().toString());

		shadowOf(lista).performItemClick(1);
		Intent intent = shadowOf(tela).getNextStartedActivity();
		assertEquals(FraseDicaEscolhidaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Well begun is half done.", intent.getStringExtra("infoTexto"));
		assertEquals("Aristóteles", intent.getStringExtra("infoAutor"));
		// A phrase opens with fraseordica set to frase, while a tip uses dica.
		assertEquals("frase", intent.getStringExtra("fraseordica"));
	}

	@Test
	public void emptyTableShowsTheNoPhrasesText() {
		FraseGosteiActivity tela = abrirGostei();
		// With no liked phrases the list is hidden and the no-phrases text takes its place.
		assertEquals(View.GONE, tela.findViewById(R.id.frase_gostei_lv_listaFrase).getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.frase_gostei_txt_sem_frase).getVisibility());
	}

	@Test
	public void adapterMadeWithoutAListCountsThePhrasesAddedLater() {
		// Built with only a context and a layout, the adapter starts empty and still counts what
		// add() puts in.
		CustonArrayAdapter<FraseVO> adapter = new CustonArrayAdapter<FraseVO>(ctx, R.layout.fragment_gostei);
		assertEquals(0, adapter.getCount());
		adapter.add(FraseBO.obterFrase(5, ctx));
		assertEquals("Aristóteles", adapter.getItem(0).getAutor());
	}
}
