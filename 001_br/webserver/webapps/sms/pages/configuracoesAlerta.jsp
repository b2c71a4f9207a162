<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4>Alerta 24h</h4>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="mensagemErro != null && mensagemErro != ''"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<s:if test="!usuarioAlertaAutenticado">
<form id="formAlertaLogin" action="listarProdutos!autenticar.action" method="post" onsubmit="return enviar(this)">
	<p><label for="usuarioWS"><s:text name="mobile.usuario"/></label>
	<input type="text" id="usuarioWS" name="configuracoes.usuarioWS" value="<s:property value="configuracoes.usuarioWS"/>"/>
	<label for="senhaWS"><s:text name="configuracoes.senha"/></label>
	<input type="password" id="senhaWS" name="configuracoes.senhaWS" data-base64/></p>
	<button type="submit" id="entrarAlerta" class="btn btn-info"><s:text name="login.entrar"/></button>
</form>
</s:if>
<s:else>
<p><s:text name="mobile.usuario"/>: <span id="usuarioAlerta"><s:property value="configuracoes.usuarioWS"/></span>
	<a href="#" id="sairAlerta" onclick="return carregar('listarProdutos!logout.action')"><s:text name="alerta.sair"/></a></p>
<s:if test="produto != null"><p><s:text name="alerta.produto"/>: <span id="produto"><s:property value="produto.id"/> <s:property value="produto.serial"/></span></p></s:if>
<form id="formAlerta" action="salvarConfiguracoesAlerta.action" method="post" onsubmit="return enviar(this)">
	<p><label for="codigoProdutoWS"><s:text name="alerta.produto"/></label>
	<s:if test="listaProdutos != null"><s:select id="codigoProdutoWS" name="configuracoes.codigoProdutoWS" list="listaProdutos" listKey="id" listValue="serial" value="%{configuracoes.codigoProdutoWS}"/></s:if>
	<s:else><input type="text" id="codigoProdutoWS" name="configuracoes.codigoProdutoWS" value="<s:property value="configuracoes.codigoProdutoWS"/>"/></s:else></p>
	<p><label><input type="checkbox" name="configuracoes.ativoWS" value="true" <s:if test="configuracoes.ativoWS">checked</s:if>/> <s:text name="alerta.ativar"/></label>
	<label><input type="checkbox" name="configuracoes.enviarAmbienteWS" value="true" <s:if test="configuracoes.enviarAmbienteWS">checked</s:if>/> <s:text name="alerta.enviarAmbiente"/></label></p>
	<button type="submit" id="salvarAlerta" class="btn btn-info"><s:text name="botao.salvar"/></button>
	<a href="#" onclick="return carregar('listarProdutos.action')"><s:text name="alerta.produtos"/></a>
</form>
<form id="formAlertaSerial" action="salvarConfiguracoesAlerta!associarProdutoSerial.action" method="post" onsubmit="return enviar(this)">
	<label for="serialAlerta"><s:text name="configuracoes.serial"/></label>
	<input type="text" id="serialAlerta" name="configuracoes.serial" value="<s:property value="configuracoes.serial"/>"/>
	<button type="submit" class="btn btn-info"><s:text name="alerta.associar"/></button>
</form>
</s:else>
