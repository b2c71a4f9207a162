<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4>Internet (proxy)</h4>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<form id="formProxy" action="salvarConfiguracoesProxy.action" method="post" onsubmit="return enviar(this)">
	<p><label><input type="checkbox" name="configuracoes.habilitadoProxy" value="true" <s:if test="configuracoes.habilitadoProxy">checked</s:if>/> <s:text name="configuracoes.proxy.habilitar"/></label></p>
	<p><label for="ipProxy"><s:text name="configuracoes.proxy.endereco"/></label>
	<input type="text" id="ipProxy" name="configuracoes.ipProxy" value="<s:property value="configuracoes.ipProxy"/>"/>
	<label for="portaProxy"><s:text name="campo.porta"/></label>
	<input type="text" id="portaProxy" name="configuracoes.portaProxy" value="<s:property value="configuracoes.portaProxy"/>" size="6"/></p>
	<p><label><input type="checkbox" name="configuracoes.autenticadoProxy" value="true" <s:if test="configuracoes.autenticadoProxy">checked</s:if>/> <s:text name="configuracoes.proxy.autenticado"/></label></p>
	<p><label for="userProxy"><s:text name="mobile.usuario"/></label>
	<input type="text" id="userProxy" name="configuracoes.userProxy" value="<s:property value="configuracoes.userProxy"/>"/>
	<label for="passProxy"><s:text name="configuracoes.senha"/></label>
	<input type="password" id="passProxy" name="configuracoes.passProxy" data-base64 value=""/></p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
