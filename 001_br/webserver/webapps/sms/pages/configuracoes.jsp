<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<%-- secao: geral (default), shutdown, popup or broadcast --%>
<s:set var="secao" value="#parameters.secao != null ? #parameters.secao[0] : 'geral'"/>
<s:if test="#secao == 'shutdown'">
<h4><s:text name="opcoes.shutdown"/></h4>
<form id="formShutdown" action="salvarConfiguracoesShutdown.action" method="post" onsubmit="return enviar(this)">
	<p><label><input type="checkbox" name="configuracoes.shutdownHabilitado" value="true" <s:if test="configuracoes.shutdownHabilitado">checked</s:if>/> <s:text name="configuracoes.shutdown.falhaAC"/></label>
	<input type="text" id="tempoShutdownFalhaAC" name="configuracoes.tempoShutdownFalhaAC" value="<s:property value="configuracoes.tempoShutdownFalhaAC"/>" size="4"/> <s:text name="configuracoes.minutos"/></p>
	<p><label><input type="checkbox" name="configuracoes.shutdownBateriaBaixaHabilitado" value="true" <s:if test="configuracoes.shutdownBateriaBaixaHabilitado">checked</s:if>/> <s:text name="configuracoes.shutdown.bateriaBaixa"/></label>
	<input type="text" id="tempoShutdownBateriaBaixa" name="configuracoes.tempoShutdownBateriaBaixa" value="<s:property value="configuracoes.tempoShutdownBateriaBaixa"/>" size="4"/> <s:text name="configuracoes.minutos"/></p>
	<p><label><input type="checkbox" name="configuracoes.shutdownHabilitadoUps" value="true" <s:if test="configuracoes.shutdownHabilitadoUps">checked</s:if>/> <s:text name="configuracoes.shutdown.ups"/></label>
	<input type="text" id="tempoSequenciaShutdown" name="configuracoes.tempoSequenciaShutdown" value="<s:property value="configuracoes.tempoSequenciaShutdown"/>" size="4"/> <s:text name="configuracoes.minutos"/></p>
	<p><label for="tempoBateriaBaixa"><s:text name="configuracoes.tempoBateriaBaixa"/></label>
	<input type="text" id="tempoBateriaBaixa" name="configuracoes.tempoBateriaBaixa" value="<s:property value="configuracoes.tempoBateriaBaixa"/>" size="4"/> %</p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:if>
<s:elseif test="#secao == 'popup'">
<h4><s:text name="opcoes.popup"/></h4>
<form id="formPopup" action="salvarConfiguracoesPopup.action" method="post" onsubmit="return enviar(this)">
	<p><label><input type="checkbox" name="configuracoes.popUpHabilitado" value="true" <s:if test="configuracoes.popUpHabilitado">checked</s:if>/> <s:text name="configuracoes.popup.habilitar"/></label></p>
	<p><label for="tempoFrequenciaPopup"><s:text name="configuracoes.popup.frequencia"/></label>
	<input type="text" id="tempoFrequenciaPopup" name="configuracoes.tempoFrequenciaPopup" value="<s:property value="configuracoes.tempoFrequenciaPopup"/>" size="4"/> <s:text name="configuracoes.segundos"/></p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:elseif>
<s:elseif test="#secao == 'broadcast'">
<h4><s:text name="opcoes.broadcast"/></h4>
<form id="formEmail" action="salvarConfiguracoesBroadcast.action" method="post" onsubmit="return enviar(this)">
	<%-- telaTesteEmail also copies the pop-up switch from this form --%>
	<s:if test="configuracoes.popUpHabilitado"><input type="hidden" name="configuracoes.popUpHabilitado" value="true"/></s:if>
	<p><label><input type="checkbox" name="configuracoes.emailHabilitado" value="true" <s:if test="configuracoes.emailHabilitado">checked</s:if>/> <s:text name="configuracoes.habilitar.email"/></label></p>
	<p><label for="servidorEmail"><s:text name="configuracoes.servidordeMail"/></label>
	<input type="text" id="servidorEmail" name="configuracoes.servidorEmail" value="<s:property value="configuracoes.servidorEmail"/>"/></p>
	<p><label for="portaSMTP"><s:text name="configuracoes.portaSMTP"/></label>
	<input type="text" id="portaSMTP" name="configuracoes.portaSMTP" value="<s:property value="configuracoes.portaSMTP"/>" size="6"/></p>
	<p><label for="remetenteEmail"><s:text name="configuracoes.remetenteMail"/></label>
	<input type="text" id="remetenteEmail" name="configuracoes.remetenteEmail" value="<s:property value="configuracoes.remetenteEmail"/>"/></p>
	<p><label for="usuarioSMTP"><s:text name="configuracoes.usuarioSMTP"/></label>
	<input type="text" id="usuarioSMTP" name="configuracoes.usuarioSMTP" value="<s:property value="configuracoes.usuarioSMTP"/>"/></p>
	<p><label for="senhaSMTP"><s:text name="configuracoes.senhaSMTP"/></label>
	<input type="password" id="senhaSMTP" name="configuracoes.senhaSMTP" data-base64 value="<s:property value="configuracoes.senhaSMTP"/>"/></p>
	<p><label><input type="checkbox" name="configuracoes.sslHabilitado" value="true" <s:if test="configuracoes.sslHabilitado">checked</s:if>/> SSL</label></p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
	<button type="button" id="testeEmail" class="btn btn-info" onclick="return carregar('telaTesteEmail.action', dadosForm(this.form))"><s:text name="configuracoes.testeEmail"/></button>
</form>
</s:elseif>
<s:else>
<h4><s:text name="opcoes.geral"/></h4>
<form id="formGeral" action="salvarConfiguracoesGeral.action" method="post" onsubmit="return enviar(this)">
	<p><label for="deployName"><s:text name="configuracoes.deployName"/></label>
	<input type="text" id="deployName" name="configuracoes.deployName" value="<s:property value="configuracoes.deployName"/>"/></p>
	<p><label for="serial"><s:text name="configuracoes.serial"/></label>
	<input type="text" id="serial" name="configuracoes.serial" value="<s:property value="configuracoes.serial"/>" maxlength="12"/></p>
	<p><label for="ipServidor"><s:text name="configuracoes.ip.servidor"/></label>
	<input type="text" id="ipServidor" name="configuracoes.ipServidor" value="<s:property value="configuracoes.ipServidor"/>"/></p>
	<p><label for="senhaGeral"><s:text name="configuracoes.senha"/></label>
	<input type="password" id="senhaGeral" name="configuracoes.senha" data-base64 value="<s:property value="configuracoes.senha"/>"/></p>
	<p><label for="lingua"><s:text name="configuracoes.lingua"/></label>
	<s:select id="lingua" name="configuracoes.lingua" list="listaLinguas" listKey="value" listValue="label" value="%{configuracoes.lingua}"/></p>
	<p><label for="portaTomcat"><s:text name="configuracoes.console.tomcat"/></label>
	<input type="text" id="portaTomcat" name="configuracoes.portaTomcat" value="<s:property value="configuracoes.portaTomcat"/>" size="6"/></p>
	<p><label for="portaTomcatHttps"><s:text name="configuracoes.console.tomcat.https"/></label>
	<input type="text" id="portaTomcatHttps" name="configuracoes.portaTomcatHttps" value="<s:property value="configuracoes.portaTomcatHttps"/>" size="6"/></p>
	<p><label for="tempoConsultaNobreak"><s:text name="configuracoes.tempoConsulta"/></label>
	<s:select id="tempoConsultaNobreak" name="configuracoes.tempoConsultaNobreak" list="listaTemposConsultaNobreak" listKey="value" listValue="label" value="%{configuracoes.tempoConsultaNobreak}"/> <s:text name="configuracoes.segundos"/></p>
	<p><label for="script"><s:text name="configuracoes.script"/></label>
	<input type="text" id="script" name="configuracoes.script" value="<s:property value="configuracoes.script"/>"/></p>
	<button type="submit" id="salvar" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:else>
