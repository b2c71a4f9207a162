<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.testeAut"/></h4>
<s:set var="funcaoPaginacao" value="'filtrarTestesAutonomia(document.getElementById(\'filtroTestesForm\'), [pagina])'"/>
<jsp:include page="includes/formPaginacao.jsp"/>
<form id="filtroTestesForm" onsubmit="return false">
<table id="testesAutonomia">
	<tr><th><s:text name="logeventos.datal"/></th><th><s:text name="testes.tipo"/></th><th><s:text name="testes.duracao"/></th><th><s:text name="logeventos.descricao"/></th></tr>
	<s:iterator value="logsTestes">
		<tr><td><s:date name="data" format="dd/MM/yyyy HH:mm"/></td><td><s:property value="tipoTeste"/></td><td><s:date name="duracao" format="HH:mm:ss"/></td><td><s:property value="descricao"/></td></tr>
	</s:iterator>
	<s:if test="logsTestes == null || logsTestes.isEmpty()"><tr><td colspan="4"><s:text name="lista.vazia"/></td></tr></s:if>
</table>
<jsp:include page="includes/paginacao.jsp"/>
<jsp:include page="includes/formFiltroPeriodo.jsp"/>
<button class="btn btn-info" onclick="filtrarTestesAutonomia(this.form, 1);"><s:text name="logeventos.filtro"/></button>
</form>
