<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="configuracoes.testeEmail"/></h4>
<s:if test="erro != null"><div class="msgErro" id="erro"><s:property value="erro"/></div></s:if>
<p><s:text name="configuracoes.servidordeMail"/>: <span id="servidorEmail"><s:property value="configuracoes.servidorEmail"/>:<s:property value="configuracoes.portaSMTP"/></span></p>
<form id="formTesteEmail" action="enviarTesteEmail.action" method="post" onsubmit="return enviar(this)">
	<label for="destinatarioEmail"><s:text name="configuracoes.destinatario"/></label>
	<input type="text" id="destinatarioEmail" name="configuracoes.destinatarioEmail" value="<s:property value="configuracoes.remetenteEmail"/>"/>
	<button type="submit" id="enviarTeste" class="btn btn-info"><s:text name="configuracoes.enviarTeste"/></button>
</form>
