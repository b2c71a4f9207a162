<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.gateway"/></h4>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<p><s:text name="gateway.ips"/>: <span id="hostIps"><s:property value="hostIps"/></span></p>
<p><s:text name="gateway.qrcodeIp"/>: <span id="qrcodeIp"><s:property value="qrcodeIp"/></span></p>
<s:if test="hasSerial">
<form id="formGateway" action="salvarConfiguracoesGatewayMobile!salvarEnableGatewayMobile.action" method="post" onsubmit="return enviar(this)">
	<label><input type="checkbox" name="enableGatewayMobile" value="true" <s:if test="enableGatewayMobile">checked</s:if>/> <s:text name="gateway.habilitar"/></label>
	<button type="submit" id="salvarGateway" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:if>
<s:else>
<form id="formGatewaySerial" action="salvarConfiguracoesGatewayMobile!salvarSerial.action" method="post" onsubmit="return enviar(this)">
	<label for="serialGateway"><s:text name="configuracoes.serial"/></label>
	<input type="text" id="serialGateway" name="configuracoes.serial" maxlength="12"/>
	<button type="submit" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:else>
