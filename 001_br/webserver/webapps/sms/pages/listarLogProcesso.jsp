<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.logProcesso"/></h4>
<s:set var="funcaoPaginacao" value="'carregar(\'listarLogProcesso.action\', \'controleBean.paginaAtual=[pagina]\')'"/>
<jsp:include page="includes/formPaginacao.jsp"/>
<table id="logProcesso">
	<tr><th><s:text name="logeventos.datal"/></th><th><s:text name="logeventos.hora"/></th><th><s:text name="processo.arquivo"/></th></tr>
	<s:iterator value="listaProcesso">
		<tr><td><s:property value="data"/></td><td><s:property value="hora"/></td><td><s:property value="nomeArquivo"/></td></tr>
	</s:iterator>
	<s:if test="listaProcesso == null || listaProcesso.isEmpty()"><tr><td colspan="3"><s:text name="lista.vazia"/></td></tr></s:if>
</table>
<jsp:include page="includes/paginacao.jsp"/>
