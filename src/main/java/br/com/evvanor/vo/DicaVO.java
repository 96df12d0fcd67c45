package br.com.evvanor.vo;

/**
 * A tip of the day. The app keeps the current one in OENAmbiente.DicaAtual.
 */
public class DicaVO {

}
