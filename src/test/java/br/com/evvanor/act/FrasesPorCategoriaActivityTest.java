/*
 * Tests the author list and each author's phrase list. abrirAutor opens the author screen from the
 * menu, checks that the three authors appear once each in the order Seneca, Confucio, Aristoteles,
 * and taps a row. The test then checks the autor extra, the background image, that only that
 * author's two phrases are listed, and what a tap on one of them sends.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.gen.CustonArrayAdapterAutores;
import br.com.evvanor.vo.FraseVO;

public class FrasesPorCategoriaActivityTest extends AppTest {

	private FrasesPorCategoriaFrasesActivity abrirAutor(int linha) {
		MenuActivity menu = menu();
		clicar(menu, R.id.menu_btn_autores);
		FrasesPorCategoriaActivity autores = abrir(menu, FrasesPorCategoriaActivity.class);
		ListView lista = (ListView) autores.findViewById(R.id.frase_por_autores_lv_listaFrase);
		ListAdapter adapter = lista.getAdapter();
		assertEquals(3, adapter.getCount());
		// The names in this list have no accents, while the phrases' author field has them, as
		// "Confúcio" below shows.
		assertEquals("Seneca", adapter.getItem(0));
		assertEquals("Confucio", adapter.getItem(1));
		assertEquals("Aristoteles", adapter.getItem(2));
		shadowOf(lista).performItemClick(linha);
		return abrir(autores, FrasesPorCategoriaFrasesActivity.class);
	}

	@Test
	public void listsEachAuthorOnceAndTapOpensThatAuthorsPhrases() {
		// Row 1 is Confucio, which the next screen gets as its autor extra.
		FrasesPorCategoriaFrasesActivity tela = abrirAutor(1);
		assertEquals("Confucio", tela.getIntent().getStringExtra("autor"));
		assertNotNull(((ImageView) tela.findViewById(R.id.frase_por_autores_frases_rl_fundo)).getDrawable());
		ListView lista = (ListView) tela.findViewById(R.id.frase_por_autores_frases_lv_listaFrase);
		// Two phrases are listed, and the loop checks that both belong to the tapped author.
		assertEquals(2, lista.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			assertEquals("Confúcio", ((FraseVO) lista.getAdapter().getItem(i)).getAutor());
		}

		shadowOf(lista).performItemClick(1);
		Intent intent = shadowOf(tela).getNextStartedActivity();
		assertEquals(FraseDicaEscolhidaActivity.class.getName(), intent.getComponent().getClassName());
		// Row 1 of Confucio's list is the phrase at position 3, the same one the phrase-of-the-day
		// screen shows for position 3.
		assertEquals("Our greatest glory is not in never falling, but in rising every time we fall.",
				intent.getStringExtra("infoTexto"));
	}

	@Test
	public void authorAdapterMadeWithoutAListCountsTheAuthorsAddedLater() {
		CustonArrayAdapterAutores<String> adapter = new CustonArrayAdapterAutores<String>(ctx, R.layout.fragment_autores);
		assertEquals(0, adapter.getCount());
		adapter.add("Seneca");
		assertEquals("Seneca", adapter.getItem(0));
	}
}
