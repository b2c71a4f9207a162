<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.mensagens"/></h4>
<s:if test="msg != null"><div class="msgSucesso" id="msg"><s:property value="msg"/></div></s:if>
<s:if test="erro != null"><div class="msgErro" id="erro"><s:property value="erro"/></div></s:if>
<ul id="mensagens">
	<s:iterator value="mensagens">
		<li><a href="#" class="mensagem" onclick="return carregar('editarMensagens.action', 'tipo=<s:property value="value"/>')"><s:property value="label"/></a></li>
	</s:iterator>
</ul>
