/*
 * Builds the about-the-author screen and checks that the first child of its content view is a text
 * reading "Sobre o autor".
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.evvanor.AppTest;

public class SobreAutorActivityTest extends AppTest {

	@Test
	public void opensItsLayout() {
		SobreAutorActivity tela = Robolectric.buildActivity(SobreAutorActivity.class).setup().get();
		ViewGroup conteudo = (ViewGroup) tela.findViewById(android.R.id.content);
		assertEquals("Sobre o autor", ((TextView) conteudo.getChildAt(0)).getText().toString());
	}
}
