<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4>DumpLog</h4>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<s:set var="funcaoPaginacao" value="'carregar(\'dumpLog!listar.action\', \'controleBean.paginaAtual=[pagina]\')'"/>
<jsp:include page="includes/formPaginacao.jsp"/>
<table id="dumpLog">
	<tr><th>#</th><th><s:text name="logeventos.datal"/></th><th><s:text name="logeventos.descricao"/></th></tr>
	<s:iterator value="listaDumplog">
		<tr><td><s:property value="numeroEvento"/></td><td><s:property value="data"/></td><td><s:property value="descricao"/></td></tr>
	</s:iterator>
	<s:if test="listaDumplog == null || listaDumplog.isEmpty()"><tr><td colspan="3"><s:text name="lista.vazia"/></td></tr></s:if>
</table>
<jsp:include page="includes/paginacao.jsp"/>
<p><a href="#" id="gerarDumpLog" class="btn btn-info" onclick="return carregar('dumpLog.action')"><s:text name="dumplog.gerar"/></a></p>
<form id="formDumpLog" action="dumpLog!enviarPorEmail.action" method="post" onsubmit="return enviar(this)">
	<label for="emailDestino"><s:text name="dumplog.email"/></label>
	<input type="text" id="emailDestino" name="emailDestino" value="<s:property value="emailDestino"/>"/>
	<button type="submit" class="btn btn-info"><s:text name="dumplog.enviar"/></button>
</form>
