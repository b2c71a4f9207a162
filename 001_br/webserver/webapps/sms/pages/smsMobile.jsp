<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4>SMS</h4>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<form id="formDelay" action="smsMobile!salvarDelay.action" method="post" onsubmit="return enviar(this)">
	<label for="delay">Delay</label>
	<input type="text" id="delay" name="delay.delay" value="<s:property value="delay.delay"/>" size="4"/> <s:text name="configuracoes.segundos"/>
	<button type="submit" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
