<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.clients"/></h4>
<s:set var="funcaoPaginacao" value="'carregar(\'listarClientes.action\', \'controleBean.paginaAtual=[pagina]\')'"/>
<jsp:include page="includes/formPaginacao.jsp"/>
<table id="clientes">
	<tr><th><s:text name="clientes.nome"/></th><th><s:text name="clientes.ip"/></th><th><s:text name="clientes.estado"/></th></tr>
	<s:iterator value="clientes">
		<tr><td><s:property value="nome"/></td><td><s:property value="numeroIp"/></td><td><s:property value="estado"/></td></tr>
	</s:iterator>
	<s:if test="clientes == null || clientes.isEmpty()"><tr><td colspan="3"><s:text name="lista.vazia"/></td></tr></s:if>
</table>
<jsp:include page="includes/paginacao.jsp"/>
