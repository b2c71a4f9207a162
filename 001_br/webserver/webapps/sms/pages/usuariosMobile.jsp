<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.usumobile"/></h4>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<s:if test="qrcodeUsuarioUPSFacil != null"><p><img id="qrcodeUsuario" src="data:image/png;base64,<s:property value="qrcodeUsuarioUPSFacil"/>"/></p></s:if>
<table id="usuariosMobile">
	<tr><th><s:text name="mobile.usuario"/></th><th><s:text name="mobile.permissao"/></th><th></th></tr>
	<s:iterator value="listUsuariosMobile">
		<tr><td><s:property value="usuario"/></td><td><s:property value="permissao"/></td>
			<td><form action="usuariosMobile!qrcode.action" method="post" onsubmit="return enviar(this)"><input type="hidden" name="usuarioMobile.usuario" value="<s:property value="usuario"/>"/><input type="hidden" name="usuarioMobile.permissao" value="<s:property value="permissao"/>"/>
				<input type="text" name="usuarioMobile.ip" value="<s:property value="ip"/>" placeholder="<s:text name="gateway.qrcodeIp"/>"/> <button type="submit" class="btn btn-info">QR</button></form>
				<a href="#" onclick="return confirm('OK?') && carregar('usuariosMobile!remover.action', 'usuarioMobile.usuario=<s:property value="usuario"/>')"><s:text name="arquivo.excluir"/></a></td></tr>
	</s:iterator>
</table>
<s:if test="!locked">
<form id="formUsuarioMobile" action="usuariosMobile!salvar.action" method="post" onsubmit="return enviar(this)">
	<label for="usuarioMobile"><s:text name="mobile.usuario"/></label>
	<input type="text" id="usuarioMobile" name="usuarioMobile.usuario"/>
	<label for="senhaMobile"><s:text name="configuracoes.senha"/></label>
	<input type="password" id="senhaMobile" name="usuarioMobile.senha" data-base64/>
	<label for="permissao"><s:text name="mobile.permissao"/></label>
	<s:select id="permissao" name="usuarioMobile.permissao" list="usuarioMobile.permissoes"/>
	<button type="submit" id="salvarUsuario" class="btn btn-info"><s:text name="botao.salvar"/></button>
</form>
</s:if>
<s:else><p id="semSerial"><s:text name="mobile.semSerial"/></p></s:else>
