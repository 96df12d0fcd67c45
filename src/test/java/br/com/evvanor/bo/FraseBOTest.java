/*
 * Reads phrases and author images that FraseBO unpacks from the app's phrase file. The test checks
 * every language field of one entry and the phrase count.
 */
package br.com.evvanor.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import br.com.evvanor.AppTest;
import br.com.evvanor.vo.FraseVO;

public class FraseBOTest extends AppTest {

	@Test
	public void phraseFileGivesFourTextsWithAPeriodTheAuthorAndFourImages() {
		// Index 2 yields the Confúcio phrase, whose image names carry 3 (f3_*).
		FraseVO frase = FraseBO.obterFrase(2, ctx);
		assertEquals("Não importa o quão devagar você vá, desde que não pare.", frase.getTextoPorB());
		assertEquals("Não importa quão devagar vás, desde que não pares.", frase.getTextoPorP());
		assertEquals("It does not matter how slowly you go as long as you do not stop.", frase.getTextoIng());
		assertEquals("No importa lo despacio que vayas, siempre que no te detengas.", frase.getTextoEsp());
		assertEquals("Confúcio", frase.getAutor());
		assertEquals("f3_pb f3_pp f3_en f3_es",
				frase.getUrlPorB() + " " + frase.getUrlPorP() + " " + frase.getUrlIng() + " " + frase.getUrlEsp());
		// Six phrases in all. Other tests rely on this count for wrapping from index 5 to 0.
		assertEquals(6, FraseBO.obterTotalFrases(ctx));
	}

	@Test
	public void authorImageIsUnpackedAndAMissingOneGivesNone() {
		// A known author yields an image; an unknown name yields null instead of throwing.
		assertNotNull(FraseBO.imagemAutor("Seneca", ctx));
		assertNull(FraseBO.imagemAutor("Ninguem", ctx));
	}
}
