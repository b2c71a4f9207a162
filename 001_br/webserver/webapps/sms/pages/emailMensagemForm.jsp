<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.emails"/></h4>
<s:if test="validationMsg != null"><div class="msgErro" id="validationMsg"><s:property value="validationMsg"/></div></s:if>
<form id="formEmailMensagem" action="emailMensagem!salvar.action" method="post" onsubmit="return enviarEmailMensagem(this)">
	<input type="hidden" name="emailMensagem.id" value="<s:property value="emailMensagem.id"/>"/>
	<input type="hidden" name="mensagensCheckbox"/>
	<p><label for="email"><s:text name="emails.email"/></label>
	<input type="text" id="email" name="emailMensagem.email" value="<s:property value="emailMensagem.email"/>"/></p>
	<s:set var="marcadas" value="emailMensagem.mensagens != null ? defaultValue : {}"/>
	<s:iterator value="mensagensDisponiveis">
		<label><input type="checkbox" name="msgTipo" value="<s:property value="constante"/>" <s:if test="#marcadas.contains(constante)">checked</s:if>/> <s:text name="%{label}"/></label><br/>
	</s:iterator>
	<button type="submit" id="salvarEmail" class="btn btn-info"><s:text name="botao.salvar"/></button>
	<a href="#" onclick="return carregar('emailMensagem.action')"><s:text name="botao.voltar"/></a>
</form>
