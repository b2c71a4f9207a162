<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4>Logs</h4>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<form id="formLogs" action="salvarConfiguracoesLogs.action" method="post" onsubmit="return enviar(this)">
	<p><label><input type="checkbox" name="configuracoes.gravaDadosUpsHabilitado" value="true" <s:if test="configuracoes.gravaDadosUpsHabilitado">checked</s:if>/> <s:text name="configuracoes.logs.gravarDados"/></label></p>
	<p><label for="tempoGravaDado"><s:text name="configuracoes.logs.intervalo"/></label>
	<input type="text" id="tempoGravaDado" name="configuracoes.tempoGravaDado" value="<s:property value="configuracoes.tempoGravaDado"/>" size="4"/> <s:text name="configuracoes.segundos"/></p>
	<p><label for="quantLog"><s:text name="configuracoes.logs.quantidade"/></label>
	<input type="text" id="quantLog" name="configuracoes.quantLog" value="<s:property value="configuracoes.quantLog"/>" size="6"/></p>
	<p><label><input type="checkbox" name="configuracoes.gravarArquivoHabilitado" value="true" <s:if test="configuracoes.gravarArquivoHabilitado">checked</s:if>/> <s:text name="configuracoes.logs.gravarArquivo"/></label></p>
	<p><label for="quantArquivos"><s:text name="configuracoes.logs.quantArquivos"/></label>
	<input type="text" id="quantArquivos" name="configuracoes.quantArquivos" value="<s:property value="configuracoes.quantArquivos"/>" size="4"/></p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
