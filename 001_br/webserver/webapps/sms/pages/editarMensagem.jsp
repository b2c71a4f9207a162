<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.mensagens"/>: <s:property value="textoTipo"/></h4>
<form id="formMensagem" action="salvarMensagens.action" method="post" onsubmit="return enviar(this)">
	<input type="hidden" name="mensagem.tipo" value="<s:property value="mensagem.tipo"/>"/>
	<p><label for="descricao"><s:text name="telaEditarMensagens.console.Descricao"/></label><br/>
	<textarea id="descricao" name="mensagem.descricao" rows="4" cols="60"><s:property value="mensagem.descricao"/></textarea></p>
	<p><label for="emailDestinatario"><s:text name="telaEditarMensagens.console.mailDestinatario"/></label>
	<input type="text" id="emailDestinatario" name="mensagem.emailDestinatario" value="<s:property value="mensagem.emailDestinatario"/>"/></p>
	<button type="submit" id="salvarMensagem" class="btn btn-info"><s:text name="botao.salvar"/></button>
	<a href="#" onclick="return carregar('listarMensagens.action')"><s:text name="botao.voltar"/></a>
</form>
