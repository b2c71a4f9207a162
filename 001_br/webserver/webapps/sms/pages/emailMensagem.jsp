<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.emails"/></h4>
<s:if test="msgSucesso != null"><div class="msgSucesso" id="msgSucesso"><s:text name="%{msgSucesso}"/></div></s:if>
<s:if test="validationMsg != null"><div class="msgErro" id="validationMsg"><s:property value="validationMsg"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<table id="emails">
	<tr><th><s:text name="emails.email"/></th><th><s:text name="emails.mensagens"/></th><th></th></tr>
	<s:iterator value="emailMensagemBean.listaEmailMensagem">
		<tr><td><s:property value="email"/></td>
			<td><s:iterator value="mensagens" status="m"><s:if test="!#m.first">, </s:if><s:text name="%{label}"/></s:iterator></td>
			<td><a href="#" class="editarEmail" onclick="return carregar('emailMensagem!editar.action', 'emailMensagem.id=<s:property value="id"/>')"><s:text name="botao.editar"/></a>
				<a href="#" class="excluirEmail" onclick="return confirm('OK?') && carregar('emailMensagem!deletar.action', 'emailMensagem.id=<s:property value="id"/>')"><s:text name="arquivo.excluir"/></a></td></tr>
	</s:iterator>
</table>
<p><a href="#" id="novoEmail" class="btn btn-info" onclick="return carregar('emailMensagem!novo.action')"><s:text name="botao.novo"/></a></p>
